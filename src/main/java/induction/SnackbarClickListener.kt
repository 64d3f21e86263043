package induction

import android.view.View

/** Taps on the induction assistant's snackbar itself do nothing, so they don't reach the list behind it. */
class SnackbarClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
