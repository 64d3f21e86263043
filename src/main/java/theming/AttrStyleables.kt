package theming

import android.content.res.ColorStateList
import android.widget.ProgressBar

/** Binding adapters of the form screens' progress bars. */
object AttrStyleables {
    @JvmStatic
    fun tintProgressBar(progressBar: ProgressBar, color: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }
}
