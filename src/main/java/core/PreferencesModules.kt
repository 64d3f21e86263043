/*
 * Registers, as Koin singletons, the wrappers around the app's SharedPreferences files, each built
 * from androidContext() and its key names. SETTINGS_PREFERENCES backs both SettingsPreferences and
 * the appVersion KeyPreference. The appVersion definition also writes the installed versionName
 * into that file when Koin first creates it.
 */
package core

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import preferences.AppStatePreferences
import preferences.KeyPreference
import preferences.NotificationPreferences
import preferences.SettingsPreferences

/** Koin definitions started by App: the app's stored preferences. */
object PreferencesModules {
    val preferencesModules = module {
        // Each single is created on first request and then shared for as long as this Koin
        // instance lives.
        single {
            AppStatePreferences(
                androidContext().getSharedPreferences("APP_STATE_PREFERENCES", Context.MODE_PRIVATE),
                "isAppInForeground"
            )
        }
        single {
            // One preferences object serves both SettingsPreferences and its googleFitSurvey
            // KeyPreference, so both read and write the same file.
            val preferences = androidContext().getSharedPreferences("SETTINGS_PREFERENCES", Context.MODE_PRIVATE)
            SettingsPreferences(preferences, "user", KeyPreference(preferences, "googleFitSurvey"))
        }
        single {
            NotificationPreferences(
                androidContext().getSharedPreferences("NOTIFICATION_PREFERENCES", Context.MODE_PRIVATE),
                "switchNotifications", "switchTypeNotifications"
            )
        }
        single {
            preferences.InductionAssistantPreferences(
                androidContext().getSharedPreferences("INDUCTION_ASSISTANT_PREFERENCES", Context.MODE_PRIVATE)
            )
        }
        // The version the settings show: the installed one, stored at start.
        single {
            val context = androidContext()
            // The write runs inside apply, before the KeyPreference is returned, so the first
            // reader already sees the installed version.
            KeyPreference(context.getSharedPreferences("SETTINGS_PREFERENCES", Context.MODE_PRIVATE), "appVersion").apply {
                // The editor's apply updates the in-memory value at once and writes it to disk in
                // the background.
                preferences.edit().putString(key, context.packageManager.getPackageInfo(context.packageName, 0).versionName).apply()
            }
        }
    }
}
