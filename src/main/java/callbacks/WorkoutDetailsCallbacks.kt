package callbacks

import com.zalnerix.common.entities.api.training.series.EditSerie

/** What the series of an exercise's details ask of their screen. */
interface WorkoutDetailsCallbacks {
    fun onBack()
    fun navigateToSerieEdit()
    fun onDeleteSerie(editSerie: EditSerie)
    fun addSerie(serie: EditSerie)
    fun onEditSerie(editSerie: EditSerie)
    fun onSerieRemoved(indexToRemove: Int)
    fun onNotEditablePermission()
    fun onObservationChanged(observation: String)
}
