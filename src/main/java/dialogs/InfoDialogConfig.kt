package dialogs

/**
 * What an InfoDialogFragment says: title, message and its button; with [actionText] a second button
 * that runs [listener], else the one button runs it. [requestCode] goes back to the listener.
 */
class InfoDialogConfig(
    val title: String,
    val message: String,
    val buttonText: String,
    val actionText: String? = null,
    val listener: InfoDialogListener? = null,
    val requestCode: Int = 0
)

/** Told when an information dialog's action button is pressed. */
fun interface InfoDialogListener {
    fun onAction(requestCode: Int)
}
