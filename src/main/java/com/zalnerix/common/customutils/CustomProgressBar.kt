/*
 * A ProgressBar that paints both its progress and its track with one color, the corporate color by
 * default. setCustomColor only stores the color; applyTint or setEnabled applies it, and the
 * enabled state itself does not change the color.
 */
package com.zalnerix.common.customutils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R

class CustomProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, 0) {

    private var customColor: Int = ContextCompat.getColor(context, R.color.corporate_color)

    init {
        applyTint()
    }

    fun applyTint() {
        progressTintList = ColorStateList.valueOf(customColor)
        progressBackgroundTintList = ColorStateList.valueOf(customColor)
        requestLayout()
    }

    fun setCustomColor(color: Int) {
        customColor = color
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        applyTint()
    }
}
