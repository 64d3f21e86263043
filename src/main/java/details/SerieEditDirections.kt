package details

import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.Exercise

/** From an exercise's details to editing its series, with the same exercise and permissions. */
data class SerieEditDirections(
    val exercise: Exercise,
    val executions: ArrayList<String>,
    val isReadOnly: Boolean,
    val canEdit: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_serie_edit
    override val arguments get() = WorkoutDetailsArgs(exercise, executions, isReadOnly, canEdit).toBundle()
}
