/*
 * Builds the lazy-list item that lists a booking's date, hour range, place and staff member
 * through InfoListView. Each value is taken from the scheduled task in the UI state when there is
 * one, and otherwise from the booking inside BookingActions. The hour range is formatted in the
 * time zone of the center that the view model's center repository reports as selected. Which
 * source feeds the hour range depends on the booking's idType.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.stringResource
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import dates.formatZonedTime
import org.koin.androidx.compose.getViewModel
import ui.InfoItem
import ui.InfoList
import ui.InfoListView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal fun BookingDetailsItem(
    uiState: State<BookingState>,
    booking: BookingActions,
): @Composable LazyItemScope.() -> Unit = {
    /**
     * Booking details.
     */
    val scheduledTask = uiState.value.scheduledTask
    val viewModel = getViewModel<BookingViewModel>()
    var roomName: String? = stringResource(R.string.txt_service_online)
    if (scheduledTask != null) {
        // Only the first room is shown. A null or empty room list keeps the online-service label
        // set above.
        val rooms = scheduledTask.rooms
        if (rooms != null && rooms.isNotEmpty()) {
            roomName = rooms[0].room
        }
    }
    val dateTime = scheduledTask?.dateTime
    val day: String? = if (dateTime != null) {
        // The timestamp is parsed as a zoneless local time and reprinted as day-month-year. A
        // string that does not match throws here, because this branch has no try.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val formatter = SimpleDateFormat("dd-MM-yyyy")
        formatter.format(parser.parse(dateTime))
    } else {
        // When there is no scheduled task, the booking's own date string goes through the same two
        // patterns; if it is null, the date row gets null.
        val date = booking.booking.date
        if (date != null) {
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val formatter = SimpleDateFormat("dd-MM-yyyy")
            formatter.format(parser.parse(date))
        } else {
            null
        }
    }
    val centerRepository = viewModel.centerRepository
    // Shows "start - end", where the end is the start plus the duration in minutes;
    // falls back to the start time alone when that fails.
    val hours: String? = if (booking.booking.idType != DiaryActivityActions.ACTIVITY_TO_WEB.id) {
        // The start time is the task's dateTime, formatted in the center's zone; an empty string
        // is passed when there is no task. For example, start "09:30" and duration 45 give "09:30
        // - 10:15", and Calendar wraps past midnight, so "23:30" plus 60 gives "23:30 - 00:30".
        try {
            val start = formatZonedTime(
                scheduledTask?.dateTime.orEmpty(),
                "%s:%s",
                centerRepository.getSelectedCenter().zoneIana,
            )
            val duration = booking.booking.duration
            val format = SimpleDateFormat("HH:mm", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.time = format.parse(start)
            calendar.add(Calendar.MINUTE, duration)
            String.format("%s - %s", start, format.format(calendar.time))
        } catch (e: Exception) {
            // The fallback calls formatZonedTime again with the same arguments, so if that call
            // was what failed, it throws again here.
            formatZonedTime(
                scheduledTask?.dateTime.orEmpty(),
                "%s:%s",
                centerRepository.getSelectedCenter().zoneIana,
            )
        }
    } else {
        // For the web-activity type, the booking's date is used instead of the task. A null date
        // yields no hour row value.
        try {
            val date = booking.booking.date
            if (date != null) {
                val start = formatZonedTime(date, "%s:%s", centerRepository.getSelectedCenter().zoneIana)
                val duration = booking.booking.duration
                val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.time = format.parse(start)
                calendar.add(Calendar.MINUTE, duration)
                String.format("%s - %s", start, format.format(calendar.time))
            } else {
                null
            }
        } catch (e: Exception) {
            val date = booking.booking.date
            if (date != null) {
                formatZonedTime(date, "%s:%s", centerRepository.getSelectedCenter().zoneIana)
            } else {
                null
            }
        }
    }
    val staffName = uiState.value.scheduledTask?.staff?.name?.let {
        listOfNotNull(it, uiState.value.scheduledTask?.staff?.lastName).joinToString(" ")
    } ?: booking.booking.staff
    val details = arrayListOf(
        InfoItem(R.drawable.ic_date, R.string.txt_date_label, day),
        InfoItem(R.drawable.ic_clock, R.string.txt_hour_label, hours),
        InfoItem(R.drawable.ic_location, R.string.txt_place_or_room, roomName),
        InfoItem(R.drawable.ic_trainer, R.string.txt_technical, staffName),
    )
    InfoListView(InfoList(details))
}
