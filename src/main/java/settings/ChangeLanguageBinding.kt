/*
 * Hand-written view binding for fragment_change_language, where bind looks up the toolbar, the
 * language list and the loading frame from a root view. If the root is not a CoordinatorLayout the
 * cast throws, and if any of the three ids is missing a !! throws.
 */
package settings

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of fragment_change_language: a toolbar, the language list and its loading frame. */
class ChangeLanguageBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val toolbar: ToolbarComponent,
    @JvmField val languageList: RecyclerView,
    @JvmField val loadingView: FrameLayout
) : ViewBinding {
    /**
     * The root is the CoordinatorLayout given to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent, the layout's root layout_ attributes are not applied to a parent;
         * the caller attaches the returned root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_change_language, null, false))

        /**
         * The three ids must exist in whatever layout is bound, or the !! throws.
         */
        @JvmStatic
        fun bind(view: View) = ChangeLanguageBinding(
            view as CoordinatorLayout, view.findViewById<ToolbarComponent>(R.id.toolbar_component)!!,
            view.findViewById<RecyclerView>(R.id.rv_languages)!!, view.findViewById<FrameLayout>(R.id.frame_loading)!!
        )
    }
}
