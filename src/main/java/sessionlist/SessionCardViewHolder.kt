/*
 * Holds one self-training session card and, on each bind, sets its name and routes its tap through
 * a ClickDispatcher built with this holder.
 */
package sessionlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.SelfTrainingSession
import app.ui.support.ClickDispatcher

/** A self-training session's card; tapping it tells [listener]. */
class SessionCardViewHolder(view: View, @JvmField val listener: Listener) : RecyclerView.ViewHolder(view) {
    interface Listener {
        fun onSelected()
    }

    fun bind(session: SelfTrainingSession) {
        // The !! throws if the card layout has no tv_element_name.
        itemView.findViewById<TextView>(R.id.tv_element_name)!!.text = session.name
        // Setting the listener again on every bind keeps a recycled card dispatching for this
        // holder.
        itemView.setOnClickListener(ClickDispatcher(24, this))
    }
}
