package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A message with one button, in the centre's colour, that closes it and runs the data's onAccept. */
class MessageDialog : DialogFragment() {
    @JvmField var messageData: MessageData? = null
    @JvmField var themeColor = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = messageData
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(data?.title)
            .setMessage(data?.message)
            .setPositiveButton(data?.button) { _, _ -> data?.onAccept?.invoke() }
            .create()
        dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor) }
        return dialog
    }
}
