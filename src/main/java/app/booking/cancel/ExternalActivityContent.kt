/*
 * Start destination of the cancel flow, which passes the booking arguments, close callback and nav
 * controller straight to BookingScreen.
 */
package app.booking.cancel

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.booking.ui.BookingScreen

@Composable
internal fun ExternalActivityContent(
    args: BookingArgs,
    onClickClose: () -> Unit,
    navController: NavHostController
) {
    BookingScreen(
        args = args,
        onClickClose = onClickClose,
        navController = navController
    )
}
