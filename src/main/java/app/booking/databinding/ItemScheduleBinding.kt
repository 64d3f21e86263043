/*
 * Wraps the inflated item_schedule layout and finds the time label, the name label and the llData
 * container once, at construction, so a row holder reads them as fields.
 */
package app.booking.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** View binding of item_schedule: a class's time and name, and the rows below them. */
class ItemScheduleBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val tvScheduleTime: TextView = rootView.findViewById<TextView>(R.id.tv_schedule_time)!!
    val tvScheduleName: TextView = rootView.findViewById<TextView>(R.id.tv_schedule_name)!!
    /**
     * A missing id throws a NullPointerException here, when the binding is built.
     */
    val llData: LinearLayout = rootView.findViewById<LinearLayout>(R.id.ll_data)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemScheduleBinding(inflater.inflate(R.layout.item_schedule, parent, attachToParent) as LinearLayout)
    }
}
