package fonts

import androidx.compose.ui.text.font.FontFamily

/** The app's text field font family: the platform's sans-serif. */
object AppFonts {
    val fontFamily: FontFamily = FontFamily.SansSerif
}
