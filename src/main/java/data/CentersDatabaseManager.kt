package data

import android.content.SharedPreferences

/** The centre the member works with now; requests name it to the members API. */
class CentersDatabaseManager(private val preferences: SharedPreferences) {
    var selectedCenterId: Int?
        get() = preferences.getInt("centerId", -1).takeIf { it >= 0 }
        set(value) = preferences.edit().putInt("centerId", value ?: -1).apply()
}
