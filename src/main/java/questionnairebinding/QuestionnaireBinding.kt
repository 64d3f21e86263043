/*
 * Looks up the questionnaire screen's views once, from the root that inflate builds, and keeps
 * them in fields for direct access. Each lookup ends in !!, so a layout that lacks any of these
 * ids fails as soon as the binding is made. Pager and Content both wrap the same ViewPager2, so
 * either path reaches the same pager.
 */
package questionnairebinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.proyecto.maisqueauga.R

/**
 * View binding of fragment_questionnaire: the pages (reached as pager.pager and as content.viewPager),
 * Previous and Next in layoutButtons, and layoutSend with its Send button and progress bar.
 */
class QuestionnaireBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val pager = Pager(rootView.findViewById(R.id.pager)!!)
    /**
     * Built from pager.pager instead of a second lookup, so content.viewPager and pager.pager are
     * one and the same view.
     */
    @JvmField val content = Content(pager.pager)
    @JvmField val layoutButtons: LinearLayout = rootView.findViewById(R.id.layout_buttons)!!
    @JvmField val btnPrevious: Button = rootView.findViewById(R.id.btn_previous)!!
    @JvmField val nextButton: Button = rootView.findViewById(R.id.btn_next)!!
    @JvmField val layoutSend = SendLayout(rootView.findViewById(R.id.layout_send)!!)

    override fun getRoot(): View = rootView

    class Pager(@JvmField val pager: ViewPager2)

    class Content(@JvmField val viewPager: ViewPager2)

    /**
     * Its button and progress bar are searched for only under layout_send, so those ids must be
     * inside that view.
     */
    class SendLayout(@JvmField val root: View) {
        @JvmField val btnSend: Button = root.findViewById(R.id.btn_send)!!
        @JvmField val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)!!
    }

    companion object {
        /**
         * Inflates with no parent and attachToRoot false, so the XML layout params of the root are
         * not applied until a caller adds it to a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = QuestionnaireBinding(inflater.inflate(R.layout.fragment_questionnaire, null, false))
    }
}
