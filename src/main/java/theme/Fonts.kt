package theme

import androidx.compose.ui.text.font.FontFamily

/** The app's type families: the platform's sans-serif. */
object Fonts {
    @JvmField val displayFont: FontFamily = FontFamily.SansSerif
    @JvmField val titleFont: FontFamily = FontFamily.SansSerif
    @JvmField val bodyFont: FontFamily = FontFamily.SansSerif
}
