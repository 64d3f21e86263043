package inductionbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** View binding of fragment_induction_assistant_list: the assistant's tasks and the progress bar shown while they load. */
class InductionAssistantListBinding private constructor(
    private val rootView: View,
    @JvmField val layoutContent: LinearLayout,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflater.inflate(R.layout.fragment_induction_assistant_list, null, false).let {
            InductionAssistantListBinding(it, it.findViewById<LinearLayout>(R.id.layout_content)!!, it.findViewById<ProgressBar>(R.id.progress_bar)!!)
        }
    }
}
