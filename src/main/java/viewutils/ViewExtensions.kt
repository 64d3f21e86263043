package viewutils

import android.view.View
import android.view.ViewGroup
import com.proyecto.maisqueauga.R

/** Leaves room at the bottom of the view for the gradient drawn over the screen's lower edge. */
fun View.setGradientMargin() {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = resources.getDimensionPixelSize(R.dimen.gradient_margin)
        layoutParams = it
    }
}
