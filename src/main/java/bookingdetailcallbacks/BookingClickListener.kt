package bookingdetailcallbacks

import android.view.View
import com.zalnerix.inductionassistant.ui.fragments.InductionBookingDetailFragment
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

/** Books or cancels the appointment whose row was tapped (the view's tag). */
class BookingClickListener(private val fragment: InductionBookingDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.bookingViewModel().changeBooking(v.tag as BookingData)
    }
}
