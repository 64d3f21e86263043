/*
 * Binds the generic text layout's toolbar, title and body views; inflate builds the view
 * unattached and hands it to bind.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of fragment_generic_text: a toolbar, a title and a long body text. */
class FragmentGenericTextBinding private constructor(
    private val rootView: CoordinatorLayout,
    val toolbar: ToolbarComponent,
    val titleText: TextView,
    val bodyText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflates with no parent, so the caller must add the root to a parent itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_generic_text, null, false))

        /**
         * The root must be a CoordinatorLayout and each id must be present, or the cast or the
         * non-null assertion throws.
         */
        @JvmStatic
        fun bind(view: View) = FragmentGenericTextBinding(
            view as CoordinatorLayout, view.findViewById<ToolbarComponent>(R.id.toolbar_component)!!,
            view.findViewById<TextView>(R.id.tv_generic_text_title)!!, view.findViewById<TextView>(R.id.tv_generic_text_body)!!
        )
    }
}
