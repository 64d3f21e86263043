/*
 * A FrameLayout hosting a ComposeView that draws a Material 3 Switch backed by a Compose state.
 * setChecked changes that state and recomposes the switch without calling onCheckedChangeListener,
 * while user toggles go through SwitchCheckHandler, which updates the state and then calls the
 * listener.
 */
package com.zalnerix.common.customutils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.graphics.Color

class CustomCompactSwitch(
    context: Context, attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    private val checkedState = mutableStateOf(false)
    var onCheckedChangeListener: ((Boolean) -> Unit)? = null
    /**
     * Internal so SwitchCheckHandler can request a layout on it.
     */
    internal val composeView: ComposeView = ComposeView(context).apply {
        setContent {
            SwitchContent()
        }
    }


    init {
        addView(composeView)
    }


    @Composable
    private fun SwitchContent() {
        Switch(
            checked = checkedState.value,
            onCheckedChange = SwitchCheckHandler(this@CustomCompactSwitch)
        )

    }

    fun setChecked(checked: Boolean) {
        checkedState.value = checked
    }

    fun isChecked(): Boolean {
        return checkedState.value
    }

    fun setCustomSwitchColor(color: Int) {
        // Replaces the whole content, so the switch keeps this track color for later states; the
        // Int is read as an ARGB color.
        composeView.setContent {
            Switch(checkedState.value, SwitchCheckHandler(this@CustomCompactSwitch), colors = SwitchDefaults.colors(checkedTrackColor = Color(color)))
        }

    }
}
