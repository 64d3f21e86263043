package booking

import app.booking.cancel.CancelBookingViewModel
import app.booking.ui.BookingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object BookingNavigationModules {
    val bookingNavigationModule = module {
        viewModel { BookingViewModel(get(), get()) }
        viewModel { CancelBookingViewModel(get()) }
    }
}
