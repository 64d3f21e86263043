package preferences

import android.content.SharedPreferences

/** One stored value: [key] in [preferences]. */
class KeyPreference(val preferences: SharedPreferences, val key: String)

/** The member's stored data (a JSON object under [userKey]) and the Google Fit survey flag. */
class SettingsPreferences(
    val sharedPreferences: SharedPreferences,
    val userKey: String,
    val googleFitPreference: KeyPreference
)

/** The two notification switches: pushes and e-mails, and polls. */
class NotificationPreferences(
    val sharedPreferences: SharedPreferences,
    val switchNotificationsKey: String,
    val switchTypeNotificationsKey: String
)
