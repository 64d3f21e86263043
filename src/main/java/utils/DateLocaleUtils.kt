package utils

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.text.DateFormatSymbols
import java.util.Locale

/** The names of months and days in the language the app shows. */
object DateLocaleUtils {
    @JvmStatic
    fun getDateSymbols(context: Context): DateFormatSymbols =
        DateFormatSymbols.getInstance(ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault())
}
