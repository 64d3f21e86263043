/*
 * Wraps an already inflated header view and looks up its title, subtitle and edit icon once, in
 * bind.
 */
package viewbinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** View binding of item_header_double_text: a title, a subtitle and an edit icon. */
class ItemHeaderDoubleTextBinding private constructor(
    private val rootView: View,
    val tvTitle: TextView,
    val tvSubtitle: TextView,
    val imgEditTopic: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing id among the three throws at the non-null assertion, and the root may be any
         * View type.
         */
        @JvmStatic
        fun bind(view: View) = ItemHeaderDoubleTextBinding(
            view, view.findViewById<TextView>(R.id.tv_title)!!, view.findViewById<TextView>(R.id.tv_subtitle)!!, view.findViewById<ImageView>(R.id.img_edit_topic)!!
        )
    }
}
