package induction

import app.result.ResultScreenFragment
import com.zalnerix.inductionassistant.ui.fragments.InductionBookingDetailFragment

/** The booked result screen's button and close: back from the booking detail, to the diary it came from. */
class BookingDiaryListener(private val fragment: InductionBookingDetailFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() {
        fragment.activity?.onBackPressed()
    }
}
