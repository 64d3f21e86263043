package questionnairebinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.maisqueauga.R

/** View binding of fragment_induction_form: the form's pages with their tabs, its buttons and loading frame. */
class InductionFormBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val content: LinearLayout,
    @JvmField val tabs: TabLayout,
    @JvmField val pager: ViewPager2,
    @JvmField val btnCancel: Button,
    @JvmField val btnContinue: Button,
    @JvmField val loadingFrame: FrameLayout
) : ViewBinding {
    /** The page a question's answer starts on, as the form's pages adapter takes it. */
    @JvmField var defaultIndex = 0

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflater.inflate(R.layout.fragment_induction_form, null, false).let {
            InductionFormBinding(it as FrameLayout, it.findViewById<LinearLayout>(R.id.content)!!, it.findViewById<TabLayout>(R.id.tabs)!!,
                it.findViewById<ViewPager2>(R.id.pager)!!, it.findViewById<Button>(R.id.btn_cancel)!!, it.findViewById<Button>(R.id.btn_continue)!!,
                it.findViewById<FrameLayout>(R.id.loading_frame)!!)
        }
    }
}
