/*
 * Holds the views of the induction assistant list layout, each looked up by id once while the
 * binding is built. inflate creates the root with no parent and passes the content layout and
 * progress bar to the private constructor. The snackbar's text, progress and button are found
 * inside the snackbar's own root. Every lookup asserts non-null, so a layout missing one of these
 * ids fails at construction.
 */
package inductionbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/**
 * View binding of fragment_induction_assistant_list: the assistant's tasks, the progress bar shown
 * while they load, and the snackbar with the share of tasks done.
 */
class InductionAssistantListBinding private constructor(
    private val rootView: View,
    @JvmField val layoutContent: LinearLayout,
    @JvmField val progressBar: ProgressBar
) : ViewBinding {
    /**
     * This initializer runs after the constructor's properties are assigned, so rootView is
     * already set when findViewById runs.
     */
    @JvmField val snackbarInductionAssistant = Snackbar(rootView.findViewById(R.id.snackbar_induction_assistant)!!)

    override fun getRoot(): View = rootView

    class Snackbar(val root: View) {
        val text: TextView = root.findViewById(R.id.tv_snackbar_induction_assistant)!!
        val progress: ProgressBar = root.findViewById(R.id.progress_snackbar_induction_assistant)!!
        val button: Button = root.findViewById(R.id.btn_snackbar_induction_assistant)!!
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflater.inflate(R.layout.fragment_induction_assistant_list, null, false).let {
            InductionAssistantListBinding(it, it.findViewById<LinearLayout>(R.id.layout_content)!!, it.findViewById<ProgressBar>(R.id.progress_bar)!!)
        }
    }
}
