package details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import java.io.Serializable

/**
 * WorkoutDetailsFragment's arguments: the exercise and its execution types; [series], when
 * given, are the series done in a past session, shown instead of loading them.
 */
data class WorkoutDetailsArgs(
    @JvmField val exercise: Exercise,
    val executions: ArrayList<String>,
    val isReadOnly: Boolean = false,
    val canEdit: Boolean = true,
    val hideAddButton: Boolean = false,
    val series: ArrayList<HistoricalSerie> = arrayListOf()
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putParcelable("exercise", exercise)
        putStringArrayList("executions", executions)
        putBoolean("isReadOnly", isReadOnly)
        putBoolean("canEdit", canEdit)
        putBoolean("hideAddButton", hideAddButton)
        putSerializable("series", series)
    }

    /** A series done in a past session of the exercise, with the session's observation. */
    data class HistoricalSerie(
        val idWorkoutHeader: Int, val idDetail: Long, val dateCompleted: String?, val observation: String?,
        val distance: Double? = null, val duration: Int? = null, val id: Long = 0, val load: Double? = null,
        val weight: Double? = null, val numberRepetition: Int? = null, val numberSeries: Int? = null,
        val pulse: Int? = null, val rest: Int? = null, val rhythm: String? = null
    ) : Serializable

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle) = WorkoutDetailsArgs(
            bundle.getParcelable<Exercise>("exercise")!!,
            bundle.getStringArrayList("executions") ?: arrayListOf(),
            bundle.getBoolean("isReadOnly"),
            bundle.getBoolean("canEdit", true),
            bundle.getBoolean("hideAddButton"),
            bundle.getSerializable("series") as ArrayList<HistoricalSerie>? ?: arrayListOf()
        )
    }
}
