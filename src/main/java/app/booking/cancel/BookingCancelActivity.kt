package app.booking.cancel

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import androidx.navigation.compose.rememberNavController

/** Hosts the cancel-booking screen for the booking in [EXTRA_BOOKING]; it closes when the flow does. */
class BookingCancelActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val booking = IntentCompat.getSerializableExtra(intent, EXTRA_BOOKING, BookingAction::class.java) ?: return finish()
        setContent { showCancelBookingScreen(rememberNavController(), BookingArgs(booking), ::finish) }
    }

    companion object {
        const val EXTRA_BOOKING = "booking"
    }
}
