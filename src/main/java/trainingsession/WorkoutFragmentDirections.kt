/*
 * Builds NavDirections for the training session's three destinations, each pairing an action id
 * with an argument Bundle; both add-or-replace actions share one Bundle layout.
 */
package trainingsession

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import details.WorkoutDetailsArgs

/** Where the training session goes: an exercise's details, or adding or replacing an exercise. */
object WorkoutFragmentDirections {
    /**
     * Passes on only the data's exercise and typesExercise, through WorkoutDetailsArgs' own
     * bundle.
     */
    fun navigateToWorkoutDetails(data: WorkoutDetailsData): NavDirections =
        Direction(R.id.navigate_to_workout_details, WorkoutDetailsArgs(data.exercise, data.typesExercise).toBundle())

    fun actionAddExerciseReplaceActivity(data: AddOrReplaceBasicData): NavDirections =
        Direction(R.id.action_add_exercise_replace_activity, addOrReplace(data))

    fun actionToAddOrReplaceActivity(data: AddOrReplaceBasicData): NavDirections =
        Direction(R.id.action_to_add_or_replace_activity, addOrReplace(data))

    /**
     * The data is stored as a Serializable under addOrReplaceBasicData, so the destination must
     * read that key.
     */
    private fun addOrReplace(data: AddOrReplaceBasicData) = Bundle().apply { putSerializable("addOrReplaceBasicData", data) }

    private data class Direction(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
