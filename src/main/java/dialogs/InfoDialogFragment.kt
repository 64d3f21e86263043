/*
 * Fills dialog_info from fields set before it is shown. The accept button first gets a
 * ClickDispatcher of kind 22; infoData, if set, fills the texts and the optional step line;
 * infoDialogConfig, if set, then overwrites the texts and puts its listener on the action button,
 * so the config wins when both are set.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel
import app.ui.support.ClickDispatcher

/**
 * The app's one information dialog: either [infoDialogConfig] (permissions and settings, with its
 * listener) or [infoData] with the sign-up [step] of [totalSteps]. Its buttons close it; the action
 * button also tells the config's listener.
 */
class InfoDialogFragment : DialogFragment() {
    @JvmField var infoDialogConfig: InfoDialogConfig? = null
    @JvmField var infoData: InfoDataModel? = null
    @JvmField var step = 0
    @JvmField var totalSteps = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.tv_dialog_title)!!
        val message = view.findViewById<TextView>(R.id.tv_dialog_message)!!
        val accept = view.findViewById<Button>(R.id.btn_dialog_accept)!!
        val second = view.findViewById<Button>(R.id.btn_dialog_second)!!
        // Set first so that, when the config has no actionText, its listener replaces this
        // dispatcher on the accept button.
        accept.setOnClickListener(ClickDispatcher(22, this))
        infoData?.let {
            title.text = it.title
            message.text = "${it.text}\n\n${it.explanation}"
            accept.text = it.button
            // The step line appears only when totalSteps is positive; step 2 of 4 formats
            // txt_steps_sign_up with 2 and 4.
            if (totalSteps > 0) view.findViewById<TextView>(R.id.tv_dialog_step)!!.apply {
                text = getString(R.string.txt_steps_sign_up, step, totalSteps)
                visibility = View.VISIBLE
            }
        }
        infoDialogConfig?.let { config ->
            title.text = config.title
            message.text = config.message
            accept.text = config.buttonText
            val action = if (config.actionText != null) second.apply {
                text = config.actionText
                visibility = View.VISIBLE
            } else accept
            // The dialog closes before the listener runs, and the listener gets the config's
            // requestCode, 0 when none was given.
            action.setOnClickListener {
                dismiss()
                config.listener?.onAction(config.requestCode)
            }
        }
    }
}
