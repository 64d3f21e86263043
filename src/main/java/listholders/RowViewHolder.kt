package listholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listdata.RowData

/** Shows a RowData; a tap tells its listener (support.ClickDispatcher kind 10, inline here). */
class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(data: RowData) {
        itemView.findViewById<TextView>(android.R.id.text1)!!.text = data.text
        itemView.setOnClickListener { data.listener.onItemClicked() }
    }

    companion object {
        const val STATIC_INIT = 0
    }
}
