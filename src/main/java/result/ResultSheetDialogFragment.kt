/*
 * Shows a bottom sheet from dialog_info and fills its title, message and button text from uiState
 * when the view is created. uiState has to be set before the view is made; when it is null, the
 * texts are left empty. The button's click goes to ClickDispatcher with code 6 and this fragment.
 */
package result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.proyecto.maisqueauga.R
import app.ui.listeners.ClickDispatcher

/**
 * A result as a bottom sheet: title, message and one button, which closes the sheet and then runs
 * the state's callback.
 */
class ResultSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * A plain field that is not saved in any bundle, so after the fragment is recreated it is null
     * unless set again.
     */
    @JvmField var uiState: ResultUiState? = null

    class ResultUiState(val title: String, val message: String, val buttonText: String, @JvmField val callback: ResultCallback? = null)

    fun interface ResultCallback {
        fun onAction()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val state = uiState
        view.findViewById<TextView>(R.id.tv_dialog_title)!!.text = state?.title
        view.findViewById<TextView>(R.id.tv_dialog_message)!!.text = state?.message
        view.findViewById<Button>(R.id.btn_dialog_accept)!!.apply {
            text = state?.buttonText
            setOnClickListener(ClickDispatcher(6, this@ResultSheetDialogFragment))
        }
    }
}
