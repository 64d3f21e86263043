package com.zalnerix.chat.ui.fragments

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.chat.Professional

/**
 * A list of [items], each shown as its [text] and, with [onClick], tapped to pick it; an item that
 * is [mine] (the member's own message) stands at the end of the row, in the corporate colour.
 */
open class ChatListAdapter<T>(
    val items: MutableList<T>, private val text: (T) -> String, private val mine: (T) -> Boolean = { false },
    private val onClick: ((T) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
        setPadding(32, 24, 32, 24)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView as TextView
        view.text = text(item)
        view.gravity = if (mine(item)) Gravity.END else Gravity.START
        view.setTextColor(view.context.getColor(if (mine(item)) R.color.corporate_color else R.color.black))
        holder.itemView.setOnClickListener(onClick?.let { click -> { _ -> click(item) } })
    }
}

class ProfessionalsAdapter(onClick: (Professional) -> Unit) : ChatListAdapter<Professional>(mutableListOf(), { it.name }, onClick = onClick) {
    val listProfessionals get() = items
}
