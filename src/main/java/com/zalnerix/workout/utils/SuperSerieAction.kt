package com.zalnerix.workout.utils

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

/** The actions of a superserie's options menu. */
enum class SuperSerieAction { ADD_EXERCISE, EDIT_SUPERSERIE, REPLACE, DELETE_SUPERSERIE, DELETE_ORDER }

/** What the options sheet shows: nothing, or a superserie's options. */
sealed class ElementsToSheetModalOptions {
    object None : ElementsToSheetModalOptions()
    data class SuperSerieOptionsMenu(val superSerie: WorkoutSuperSerieItem) : ElementsToSheetModalOptions()
}
