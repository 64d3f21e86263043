package table

import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import tablebinding.TableTestItemBinding

/**
 * A health test's table row; a tap on its header opens the content with the arrow turning, or
 * closes it.
 */
class TableTestViewHolder(@JvmField val itemBinding: TableTestItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    init {
        itemBinding.lyTableTestHeader.setOnClickListener(ClickDispatcher(13, this))
    }

    fun bind(title: String, content: String) {
        itemBinding.tvTableTestTitle.text = title
        itemBinding.layoutContentTable.text = content
    }
}
