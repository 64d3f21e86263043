package shared

import app.theme.ThemeColors
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object SharedModules {
    val sharedModule = module {
        single { ThemeColors(androidContext()) }
    }
}
