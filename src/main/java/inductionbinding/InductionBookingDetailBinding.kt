/*
 * Binds the booking detail layout by looking up each view by id in property initializers, in
 * declaration order, as soon as inflate hands the root to the private constructor. Every lookup
 * asserts non-null, so a layout without one of these ids fails while the binding is built. The
 * colour is resolved once from the root's context.
 */
package inductionbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** View binding of fragment_induction_booking_detail: the appointments, their subtitle, empty label and progress bar. */
class InductionBookingDetailBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvSubtitle: TextView = rootView.findViewById(R.id.tv_subtitle)!!
    @JvmField val tvEmptyList: TextView = rootView.findViewById(R.id.tv_empty_list)!!
    @JvmField val rvBookingDetailList: RecyclerView = rootView.findViewById(R.id.rv_booking_detail_list)!!
    @JvmField val progressBar: ProgressBar = rootView.findViewById(R.id.progress_bar)!!
    /** The colour the appointments' rows are marked with. */
    @JvmField val primaryColor = ContextCompat.getColor(rootView.context, R.color.corporate_color)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is inflated with no parent, so the caller attaches getRoot() itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = InductionBookingDetailBinding(inflater.inflate(R.layout.fragment_induction_booking_detail, null, false))
    }
}
