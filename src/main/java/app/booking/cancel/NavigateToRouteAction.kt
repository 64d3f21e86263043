package app.booking.cancel

import androidx.navigation.NavHostController

internal fun navigateTo(navController: NavHostController) {
    // Goes back to the externalActivity route when the user declines cancelling.
    navController.popBackStack(BookingActivityTypes.externalActivity.route, inclusive = false)
}
