/*
 * Shows and hides one non-cancelable progress dialog through a fragment manager; every show needs
 * a matching hide, because while a dialog is held, later show calls do nothing.
 */
package utils

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A progress indicator in [color] over the screen while a request runs. */
class LoadingUtil(private val fragmentManager: FragmentManager, private val color: Int) {
    private var dialog: LoadingDialog? = null

    fun show() {
        // Guards against stacking a second dialog while one is shown.
        if (dialog != null) return
        dialog = LoadingDialog().also {
            it.color = color
            it.isCancelable = false
            it.show(fragmentManager, "LOADING_DIALOG")
        }
    }

    fun hide() {
        // Dismissing with state loss allowed lets hide run after the host has saved its state.
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    class LoadingDialog : DialogFragment() {
        var color = 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ProgressBar(inflater.context).apply { indeterminateTintList = ColorStateList.valueOf(color) }
    }
}
