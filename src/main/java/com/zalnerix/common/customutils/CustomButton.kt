/*
 * A MaterialButton whose tint and text color follow its enabled state: the stored custom colors
 * when enabled, fixed corporate_text_color and text_gray_4 when disabled. setCustomColor and
 * setCustomTextColor only store values, so the new colors show after the next updateColors or
 * setEnabled call.
 */
package com.zalnerix.common.customutils

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.proyecto.maisqueauga.R

class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    private var customColor: Int = ContextCompat.getColor(context, R.color.corporate_color)
    private var customTextColor: Int = ContextCompat.getColor(context, R.color.white)

    init {
        updateColors()
    }

    fun updateColors() {
        backgroundTintList = ColorStateList.valueOf(
            if (isEnabled) customColor else ContextCompat.getColor(context, R.color.corporate_text_color)
        )
        setTextColor(
            if (isEnabled) customTextColor
            else ContextCompat.getColor(context, R.color.text_gray_4)
        )
        requestLayout()
    }

    fun setCustomColor(color: Int) {
        customColor = color
    }

    fun setCustomTextColor(color: Int) {
        customTextColor = color
    }

    /**
     * Recolors on every enable change, so callers need not call updateColors after toggling.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateColors()
    }
}
