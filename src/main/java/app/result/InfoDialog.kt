package app.result

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A message and the text of the button that closes it. */
data class DialogContent(val message: String, val button: String)

/** A dialog that tells the member something; its button is drawn in [color]. */
class InfoDialog : DialogFragment() {
    var content: DialogContent? = null
    var color: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(content?.message)
        .setPositiveButton(content?.button, null)
        .create().apply {
            setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color) }
        }
}
