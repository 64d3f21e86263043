package navigation.args

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.google.gson.Gson
import e4.f0_2
import utils.getParcelableCompat

class ParcelableNavType<T : Parcelable>(private val clazz: Class<T>) : f0_2<T>(false) {
    override fun a(bundle: Bundle, key: String) = getParcelableCompat(bundle, key, clazz)

    override fun d(bundle: Bundle, key: String, value: T) {
        bundle.putParcelable(key, value)
    }

    /**
     * Inverse of NavRoute.fillPlaceholders: URI-decodes the segment, then parses its JSON as
     * clazz.
     */
    override fun c(value: String) = Gson().fromJson(Uri.decode(value), clazz)
}
