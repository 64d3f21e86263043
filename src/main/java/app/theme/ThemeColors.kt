package app.theme

import android.content.Context
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R

/** The colours the screens are drawn in: the centre's corporate colour and the text on it. */
class ThemeColors(private val context: Context) {
    fun primaryColor(): Int = ContextCompat.getColor(context, R.color.corporate_color)

    fun secondaryColor(): Int = ContextCompat.getColor(context, R.color.white)

    /** The colour of the buttons drawn on the corporate colour. */
    fun accentColor(): Int = ContextCompat.getColor(context, R.color.white)

    /** The night-mode bits of the current configuration. */
    fun mode(): Int = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
