/*
 * A text view styled in code as a settings row: equal padding on all sides from
 * settings_button_padding, vertically centred gray text, and clickable and focusable so it takes
 * taps and keyboard focus.
 */
package com.zalnerix.settings.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R

/** A settings entry: its title on a row that opens the setting. */
class ButtonSettings(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * Runs after the superclass has read attrs, so these values override any padding, gravity or
     * text colour set in XML.
     */
    init {
        val padding = resources.getDimensionPixelSize(R.dimen.settings_button_padding)
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(ContextCompat.getColor(context, R.color.text_gray_1))
        isClickable = true
        isFocusable = true
    }
}
