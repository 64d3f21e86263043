package com.zalnerix.common.entities.api.workout

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** A workout as the members API gives it: its blocks in order. */
data class WorkoutDataDto(val id: String = "", val name: String = "", val superSeries: List<WorkoutSuperSerieItem> = emptyList())

/** An exercise's place in a workout: the block and the exercise's id. */
data class WorkoutBlockDetail(val order: Int, val idExercise: Int)

/** One session an exercise was done in: its date and its series. */
data class ExerciseHistoryEntry(val date: String = "", val series: List<com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries> = emptyList())
