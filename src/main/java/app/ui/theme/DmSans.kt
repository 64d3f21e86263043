package app.ui.theme

import androidx.compose.ui.text.font.FontFamily

/** The input fields' font family: the platform's sans-serif. */
val DmSans: FontFamily = FontFamily.SansSerif
