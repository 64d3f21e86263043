package preferences

import android.content.SharedPreferences

/** Where App keeps whether the app is in the foreground: [key] in [sharedPreferences]. */
class AppStatePreferences(val sharedPreferences: SharedPreferences, val key: String)
