/*
 * Shows the booking's title, using the scheduled task's task name when present. It falls back to
 * the booking's name when the task, its task or that name is null.
 */
package app.booking.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.currentComposer
import app.util.ComposeUtils

internal fun TaskNameItem(
    uiState: State<BookingState>,
    fallbackBooking: BookingActions,
): @Composable LazyItemScope.() -> Unit = {
    val taskName =
        uiState.value.scheduledTask?.task?.name ?: fallbackBooking.booking.name
    Text(
        text = taskName,
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        style = ComposeUtils.taskTitleStyle(currentComposer),
    )
}
