/*
 * Shows each Activity's name in an item_add_or_replace TextView and turns a tap into one callback
 * on AddOrReplaceListener. The sports flag only changes which callback fires and how the item is
 * wrapped.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import listeners.AddOrReplaceListener

/** The elements to add, replace or register; picking one hands it to [listener] as a class or exercise, or as a sport when [sports]. */
class AddOrReplaceAdapter(
    private val listener: AddOrReplaceListener,
    private val items: List<Activity> = emptyList(),
    private val sports: Boolean = false
) : RecyclerView.Adapter<AddOrReplaceAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_or_replace, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        holder.text.setOnClickListener {
            // In sports mode the Activity is rewrapped as a Sport that carries just its id and
            // name, so no other field of the item reaches the listener.
            if (sports) listener.onSportSelected(Sport(item.id, item.name)) else listener.onActivitySelected(item)
        }
    }
}
