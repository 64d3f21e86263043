package bookinglist

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions started by App: the view model of the timetable and my reservations. */
object BookingListModules {
    val viewModelBookingList = module {
        viewModel { BookingListViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
