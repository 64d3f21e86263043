package data

import android.content.SharedPreferences

/** The logged-in member's session token, kept across launches; null when nobody is logged in. */
class MemberProvider(private val preferences: SharedPreferences) {
    var token: String?
        get() = preferences.getString("token", null)
        set(value) = preferences.edit().putString("token", value).apply()
}
