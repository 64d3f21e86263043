package com.zalnerix.chat.ui.activities

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R

/** The flag a video call started from a transaction has; VideoCallActivity starts with INITIAL_FLAG. */
const val TRANSACTION = 1

object InetsDialogDirections {
    fun backgroundOut(): NavDirections = ActionOnlyNavDirections(R.id.action_background_out)
}

/** To the dialog that sends the member to the app's settings to grant [permissions]. */
class GoToPermissionsDialog(private val permissions: Array<String>) : NavDirections {
    override val actionId = R.id.action_to_permissions_settings_dialog
    override val arguments get() = bundleOf("permissions" to permissions)
}

/** To the dialog that tells why the call needs [permissions]. */
class EventsToPermissionsDialog(private val permissions: Array<String>) : NavDirections {
    override val actionId = R.id.action_to_permissions_rationale_dialog
    override val arguments get() = bundleOf("permissions" to permissions)
}

/** Navigates only where the current destination has the action, as when a dialog is already shown. */
fun NavController.navigateSafe(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
