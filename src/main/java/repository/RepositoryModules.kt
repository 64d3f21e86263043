/*
 * Registers the repositories and session holders as Koin singletons, so each is built on its first
 * injection and then shared by every screen. Constructor arguments come from get(), which resolves
 * them by type from the other loaded modules, so each of those types must be defined there or
 * resolution fails on first use.
 */
package repository

import android.content.Context
import app.launch.viewmodel.LaunchRepository
import app.launch.viewmodel.SessionSettings
import auth2fa.Auth2FARepository
import health.HealthRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import settings.MemberSessionData
import state.SignUpSessionState
import terms.TermsConditionsRepository
import units.MemberUnits
import settings.SettingsSession

/** Koin definitions started by App: the repositories the screens read and write through. */
object RepositoryModules {
    val repositoryModule = module {
        // LaunchRepository gets the private SharedPreferences file named LOGIN_PREFERENCES; any
        // other code that opens the same name shares its data.
        single { LaunchRepository(get(), androidContext().getSharedPreferences("LOGIN_PREFERENCES", Context.MODE_PRIVATE)) }
        single { MemberSessionData(get(), get(), get()) }
        single { SessionSettings(get()) }
        single { Auth2FARepository(get()) }
        single { SignUpSessionState(androidContext()) }
        single { TermsConditionsRepository(get(), get()) }
        single { questionnaire.InductionQuestionnaireRepository(get()) }
        single { assistant.InductionAssistantRepository(get()) }
        single { permission.CheckPropertyPermissionRepository(get()) }
        single { SettingsSession(androidContext(), get(), get(), get(), get(), get()) }
        single { HealthRepository(get()) }
        single { MemberUnits(get()) }
        single { ShopRepository(androidContext(), get()) }
    }
}
