package table

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import animations.CardCloseListener
import com.proyecto.maisqueauga.R
import tablebinding.TableTestItemBinding

/**
 * A health test's table row; a tap on its header opens the content with the arrow turning, or
 * closes it (listeners.ClickDispatcher kind 13, inline here).
 */
class TableTestViewHolder(@JvmField val itemBinding: TableTestItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    init {
        itemBinding.lyTableTestHeader.setOnClickListener {
            val arrow = itemBinding.ivTableTestInfoArrow
            val content = itemBinding.layoutContentTable
            if (content.visibility == View.GONE) {
                arrow.startAnimation(AnimationUtils.loadAnimation(arrow.context, R.anim.anim_rotate_right))
                content.startAnimation(AnimationUtils.loadAnimation(content.context, R.anim.anim_translate_open_card))
                content.visibility = View.VISIBLE
            } else {
                arrow.startAnimation(AnimationUtils.loadAnimation(arrow.context, R.anim.anim_rotate_left))
                content.startAnimation(AnimationUtils.loadAnimation(content.context, R.anim.anim_translate_close_card).apply {
                    setAnimationListener(CardCloseListener(content))
                })
            }
        }
    }

    fun bind(title: String, content: String) {
        itemBinding.tvTableTestTitle.text = title
        itemBinding.layoutContentTable.text = content
    }
}
