package core

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import preferences.AppStatePreferences

/** Koin definitions started by App: the app's stored preferences. */
object PreferencesModules {
    val preferencesModules = module {
        single {
            AppStatePreferences(
                androidContext().getSharedPreferences("APP_STATE_PREFERENCES", Context.MODE_PRIVATE),
                "isAppInForeground"
            )
        }
    }
}
