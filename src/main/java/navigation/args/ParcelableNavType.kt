package navigation.args

import android.os.Bundle
import android.os.Parcelable
import com.google.gson.Gson
import androidx.navigation.NavType
import utils.getParcelableCompat

class ParcelableNavType<T : Parcelable>(private val clazz: Class<T>) : NavType<T>(false) {
    override fun get(bundle: Bundle, key: String) = getParcelableCompat(bundle, key, clazz)

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putParcelable(key, value)
    }

    /**
     * Inverse of NavRoute.fillPlaceholders: the NavHost hands the segment over URI-decoded, so
     * only its JSON is parsed as clazz.
     */
    override fun parseValue(value: String) = Gson().fromJson(value, clazz)
}
