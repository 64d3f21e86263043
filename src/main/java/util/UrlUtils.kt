package util

import android.content.Context
import androidx.annotation.StringRes

/** Base URLs of the app's services, kept as string resources. */
object UrlUtils {
    @JvmStatic
    fun getUrl(context: Context, @StringRes id: Int): String = context.getString(id)
}
