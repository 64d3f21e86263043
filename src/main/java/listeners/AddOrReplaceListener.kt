/*
 * Callback contract from the add/replace lists to their screen: one call for each kind of item
 * picked, plus a signal that the selection changed and a request to close.
 */
package listeners

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport

/** What the add/replace lists tell their screen. */
interface AddOrReplaceListener {
    fun onObjectiveFilterSelected(option: ExercisesObjectiveFilterItem)
    fun onActivitySelected(item: Activity)
    fun onSportSelected(item: Sport)
    fun onSubFilterSelected(resultCode: Int, subFilterId: Int, subFilterName: String)
    fun onSelectionChanged()
    fun onClose()
}
