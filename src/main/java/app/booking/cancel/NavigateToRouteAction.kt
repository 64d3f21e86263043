package app.booking.cancel

import androidx.navigation.NavHostController

internal fun navigateTo(navController: NavHostController) {
    // Pushes the externalActivity route onto the back stack when the user declines cancelling.
    navController.navigate(BookingActivityTypes.externalActivity.route)
}
