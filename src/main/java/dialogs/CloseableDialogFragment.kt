/*
 * Base for single-button dialogs: a subclass fixes the dispatcher kind, the caller sets title and
 * message before the dialog is shown, and onViewCreated copies them into dialog_info and wires the
 * button to a ClickDispatcher of that kind.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.listeners.ClickDispatcher
import com.proyecto.maisqueauga.R

/** A dialog with a title, a message and a Close button that dismisses it: the listeners dispatcher's [closeKind]. */
abstract class CloseableDialogFragment(private val closeKind: Int) : DialogFragment() {
    /**
     * Read only in onViewCreated, so values set after the view exists do not reach the screen;
     * null leaves the text empty.
     */
    var title: String? = null
    var message: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_dialog_title)!!.text = title
        view.findViewById<TextView>(R.id.tv_dialog_message)!!.text = message
        view.findViewById<Button>(R.id.btn_dialog_accept)!!.apply {
            setText(R.string.btn_txt_close)
            setOnClickListener(ClickDispatcher(closeKind, this@CloseableDialogFragment))
        }
    }
}
