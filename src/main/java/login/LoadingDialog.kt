package login

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** Shows a spinner that can't be cancelled over the screen while a login step's request runs. */
fun showLoadingDialog(context: Context): Dialog = Dialog(context).apply {
    setContentView(ProgressBar(context))
    setCancelable(false)
    show()
}
