/*
 * Binds a RowData into a row that has a text1 TextView. The click listener is replaced on each
 * bind, so a recycled row carries a dispatcher built with the data it now shows.
 */
package listholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import listdata.RowData
import app.ui.support.ClickDispatcher

/** Shows a RowData; a tap tells its listener. */
class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(data: RowData) {
        itemView.findViewById<TextView>(android.R.id.text1)!!.text = data.text
        itemView.setOnClickListener(ClickDispatcher(10, data))
    }
}
