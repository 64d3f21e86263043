package settings

import android.content.Context
import app.launch.viewmodel.LaunchRepository
import app.theme.ThemeColors
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CenterData
import com.zalnerix.common.entities.api.PersonalData
import com.zalnerix.common.entities.api.PhysicalAddress
import data.MemberProvider
import preferences.SettingsPreferences

/**
 * The session as the settings screens see it: its colours, its centre, the member's stored data;
 * [clear] ends it, so the next start asks for the login again.
 */
class SettingsSession(
    val context: Context,
    val uiConfig: ThemeColors,
    val preferences: SettingsPreferences,
    val sessionHolder: MemberSessionData,
    private val memberProvider: MemberProvider,
    private val launchRepository: LaunchRepository
) {
    fun getCenterData(): CenterData = sessionHolder.getSettingsData().center

    /** The member's data as last loaded; a member not loaded yet has only the signup type 0. */
    fun getLoggedUser(): PersonalData =
        preferences.sharedPreferences.getString(preferences.userKey, null)?.let { Gson().fromJson(it, PersonalData::class.java) }
            ?: PersonalData(null, null, null, null, null, null, PhysicalAddress(null, null), 0)

    fun saveLoggedUser(user: PersonalData) =
        preferences.sharedPreferences.edit().putString(preferences.userKey, Gson().toJson(user)).apply()

    /** The member's language, as last changed here; null until then. */
    var languageId: Int?
        get() = preferences.sharedPreferences.getInt(LANGUAGE_KEY, -1).takeIf { it >= 0 }
        set(value) = preferences.sharedPreferences.edit().putInt(LANGUAGE_KEY, value ?: -1).apply()

    fun clear() {
        launchRepository.clearCredentials()
        memberProvider.token = null
        sessionHolder.accounts = emptyList()
        preferences.sharedPreferences.edit().remove(preferences.userKey).apply()
    }

    companion object {
        const val LANGUAGE_KEY = "languageId"
    }
}
