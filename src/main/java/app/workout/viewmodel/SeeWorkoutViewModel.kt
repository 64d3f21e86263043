package app.workout.viewmodel

import workouts.WorkoutSelectionState
import kotlinx.coroutines.flow.MutableStateFlow
import workouts.WorkoutV2Api

/** A workout seen from its id; its options show in [editing] mode only. */
class SeeWorkoutViewModel(api: WorkoutV2Api) : WorkoutSelectionState(api) {
    val editing = MutableStateFlow(false)

    /** Without the permission, the member is told so, then goes on as if granted. */
    val permissionDenied = MutableStateFlow(false)

    suspend fun onPermissionDenied(onBack: () -> Unit) {
        permissionDenied.value = true
        onBack()
    }
}
