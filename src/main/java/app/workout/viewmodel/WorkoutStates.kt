package app.workout.viewmodel

import com.zalnerix.common.entities.api.workout.WorkoutDataDto

/** The member's saved workouts and routines (id to name). */
data class SelfAssignedWorkoutState(val workouts: List<WorkoutDataDto> = emptyList(), val routines: List<Pair<Int, String>> = emptyList())

/** What a new workout can be built around: the member's own preferences and the themes. */
data class WorkoutSelectionState(val data: Data = Data()) {
    data class Data(val preferences: Preferences = Preferences())

    /** [themeIds]: the self-training plan each theme opens. */
    data class Preferences(val own: List<String> = emptyList(), val themes: List<String> = emptyList(), val themeIds: List<Int> = emptyList()) {
        fun ownPreferences() = own
        fun themePreferences() = themes
    }
}
