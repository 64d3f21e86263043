/*
 * Adapts a permission result into a Boolean callback. A grant runs onGranted at once, while a
 * denial launches onPermissionDenied in viewModelScope and hands it a callback that runs
 * onGranted.
 */
package app.workout.bank

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.workout.viewmodel.SeeWorkoutViewModel

internal class PermissionResultHandler(
    private val permissionViewModel: SeeWorkoutViewModel,
    private val onGranted: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            val onBack: () -> Unit = { onGranted() }
            permissionViewModel.viewModelScope.launch {
                permissionViewModel.onPermissionDenied(onBack)
            }
        } else {
            onGranted()
        }
    }
}
