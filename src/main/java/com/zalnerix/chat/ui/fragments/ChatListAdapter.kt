package com.zalnerix.chat.ui.fragments

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.chat.Professional

/** A list of [items], each shown as its [text] and, with [onClick], tapped to pick it. */
open class ChatListAdapter<T>(val items: MutableList<T>, private val text: (T) -> String, private val onClick: ((T) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).text = text(item)
        holder.itemView.setOnClickListener(onClick?.let { click -> { _ -> click(item) } })
    }
}

class ProfessionalsAdapter(onClick: (Professional) -> Unit) : ChatListAdapter<Professional>(mutableListOf(), { it.name }, onClick) {
    val listProfessionals get() = items
}
