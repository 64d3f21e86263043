package com.zalnerix.common.entities.uimodel.workout.workoutlist

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.proyecto.maisqueauga.R

enum class WorkoutItemType { EXERCISE }

enum class WorkoutPlatformType { N0T_INTEGRATION, INTEGRATED }

/** An exercise's progress in a workout, with the badge drawn over its photo. */
enum class StateExercise(val iconResource: Int?) {
    PENDING(null), COMPLETED(R.drawable.ic_state_completed), CANCELED(R.drawable.ic_state_canceled)
}

/** Why an exercise was not done. */
data class CancellationReasonExercise(val id: Int = 0, val description: String? = null)

/** One serie of an exercise: repetitions, load (kg) and the rest after it (s). */
data class WorkoutSeries(val id: Int = 0, val repetitions: Int = 0, val load: Double = 0.0, val rest: Int = 0)

/** An exercise of a workout, travelling between screens as JSON in a Parcel. */
data class WorkoutExerciseItem(
    val id: String = "",
    val idExercise: Int = 0,
    val name: String = "",
    val image: String? = null,
    val order: Int = 0,
    val restTime: Int = 0,
    val state: StateExercise = StateExercise.PENDING,
    val idWorkoutPlatform: WorkoutPlatformType = WorkoutPlatformType.N0T_INTEGRATION,
    val series: List<WorkoutSeries> = emptyList()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WorkoutExerciseItem> {
        override fun createFromParcel(source: Parcel): WorkoutExerciseItem =
            Gson().fromJson(source.readString(), WorkoutExerciseItem::class.java)

        override fun newArray(size: Int) = arrayOfNulls<WorkoutExerciseItem>(size)
    }
}

/** A block of a workout: one exercise alone, or a named superserie of several done in a row. */
data class WorkoutSuperSerieItem(
    val order: Int = 0,
    val name: String? = null,
    val numberOfSeries: Int = 0,
    val restTime: Int = 0,
    val exercises: List<WorkoutExerciseItem> = emptyList()
)
