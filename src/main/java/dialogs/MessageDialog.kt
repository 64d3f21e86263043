package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A message with one button, in the centre's colour, that closes it. */
class MessageDialog : DialogFragment() {
    var messageData: MessageData? = null
    var themeColor = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = messageData
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(data?.title)
            .setMessage(data?.message)
            .setPositiveButton(data?.button, null)
            .create()
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor) }
        return dialog
    }
}
