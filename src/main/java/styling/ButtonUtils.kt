package styling

import com.zalnerix.common.customutils.CustomButton

/** Binding adapters of CustomButton: the colour of its background and of its text while enabled. */
object ButtonUtils {
    @JvmStatic
    fun applyPrimaryColor(button: CustomButton, color: Int) {
        button.setCustomColor(color)
        button.updateColors()
    }

    @JvmStatic
    fun applySecondaryColor(button: CustomButton, color: Int) {
        button.setCustomTextColor(color)
        button.updateColors()
    }
}
