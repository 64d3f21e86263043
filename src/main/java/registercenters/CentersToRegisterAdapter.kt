/*
 * Shows the centres as single-choice rows and keeps the choice both as the centre's id and as its
 * row position; the position decides which row is checked when rows are bound. A tap records both,
 * reports the centre to the listener, then rebinds every row so that only the new choice shows as
 * checked.
 */
package registercenters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import centers.CenterSelectionListener
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

/** One row a centre; a tap marks it (by id and position) and tells [listener]. */
class CentersToRegisterAdapter(val listener: CenterSelectionListener) : RecyclerView.Adapter<CentersToRegisterAdapter.CenterHolder>() {
    val listCenters = mutableListOf<CentersToRegisterItem>()
    /**
     * -1 means nothing is chosen; no row's position equals it, so no row is checked.
     */
    var selectedId = -1
    var selectedPosition = -1

    class CenterHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CenterHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = listCenters.size

    override fun onBindViewHolder(holder: CenterHolder, position: Int) {
        val center = listCenters[position]
        holder.row.text = center.name
        holder.row.isChecked = position == selectedPosition
        holder.row.setOnClickListener {
            selectedId = center.id
            // Reads the holder's position at tap time instead of the captured position, which can
            // be out of date once the list has changed.
            selectedPosition = holder.bindingAdapterPosition
            listener.onCenterSelected(center)
            notifyDataSetChanged()
        }
    }
}
