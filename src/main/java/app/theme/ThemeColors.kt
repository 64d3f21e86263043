package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R

/** The colours the screens are drawn in: the centre's corporate colour and the text on it. */
class ThemeColors(private val context: Context) {
    fun primaryColor(): Int = ContextCompat.getColor(context, R.color.corporate_color)

    fun secondaryColor(): Int = ContextCompat.getColor(context, R.color.white)
}
