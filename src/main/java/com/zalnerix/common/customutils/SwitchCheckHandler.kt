/*
 * Toggle callback for CustomCompactSwitch: stores the new state, notifies the listener if one is
 * set, then requests a layout.
 */
package com.zalnerix.common.customutils

class SwitchCheckHandler(private val switchView: CustomCompactSwitch) : (Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        switchView.setChecked(isChecked)
        switchView.onCheckedChangeListener?.invoke(isChecked)
        switchView.composeView.requestLayout()
    }
}
