/*
 * Shows a booking's details from two sources: the scheduled task that BookingViewModel loads, and
 * the list entry passed in args. A button navigates to the cancel route. Each list entry is built
 * from the collected state, so the entries recompose when the load finishes.
 */
package app.booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.booking.cancel.BookingActivityTypes
import app.booking.cancel.BookingArgs
import com.proyecto.maisqueauga.R
import components.TopBar
import components.TopBarState
import org.koin.androidx.compose.getViewModel

/** A booking's details, loaded from the members API, and the button that asks to cancel it. */
@Composable
fun BookingScreen(
    args: BookingArgs,
    onClickClose: () -> Unit,
    navController: NavHostController,
    viewModel: BookingViewModel = getViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on args, so the load runs once per booking. With a null idTask nothing is loaded and
    // the state keeps its empty default.
    LaunchedEffect(args) { args.action.idTask?.let { viewModel.load(it) } }
    val booking = BookingActions(args.action)
    val color = colorResource(R.color.status_red)
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TopBar(TopBarState("", true, onClickClose, Color.White))
        // weight(1f) gives the list whatever height the top bar and the button leave, which keeps
        // the button at the bottom.
        LazyColumn(Modifier.weight(1f)) {
            item(content = TaskNameItem(uiState, booking))
            item(content = BookingDetailsItem(uiState, booking))
            item(content = ScheduleCreditsItem(uiState))
            item(content = DescriptionItem(color))
        }
        // navigate needs the cancel route in navController's graph; the cancelling itself happens
        // at that destination.
        Button(
            onClick = { navController.navigate(BookingActivityTypes.cancelActivity.route) },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = Color.White)
        ) { Text(stringResource(R.string.txt_cancel_booking)) }
    }
}
