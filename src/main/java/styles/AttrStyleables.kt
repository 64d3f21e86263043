package styles

import android.content.res.ColorStateList
import android.widget.ProgressBar

/** Binding adapters of the app's progress bars. */
object AttrStyleables {
    /** Draws the progress bar's indicator in [color]. */
    @JvmStatic
    fun applyToProgressBar(progressBar: ProgressBar, color: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }
}
