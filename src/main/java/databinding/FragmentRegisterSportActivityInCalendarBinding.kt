/*
 * View binding for the step that lists classes or sports: it finds the list, Next and the loading
 * cover once, and stores the two colours the screen hands it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of fragment_register_sport_activity_in_calendar: the classes or sports, Next and a loading cover. */
class FragmentRegisterSportActivityInCalendarBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Both colours start at 0 and are only stored here; setting them repaints no view.
     */
    var mainColor: Int = 0
    var secondaryColor: Int = 0

    /**
     * findViewById takes its type from the field's declared type, and !! fails construction on a
     * missing id.
     */
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    @JvmField val btnNext: Button = rootView.findViewById(R.id.btn_next)!!
    @JvmField val loadingFrame: View = rootView.findViewById(R.id.loading_frame)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentRegisterSportActivityInCalendarBinding(
            inflater.inflate(R.layout.fragment_register_sport_activity_in_calendar, null, false)
        )
    }
}
