package settings

import app.launch.viewmodel.ResultWrapper
import com.zalnerix.common.entities.api.MemberData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.Account
import data.CentersDatabaseManager
import data.MemberProvider
import network.ApiResult
import remote.SettingsApi

/** The session: the member's accounts, the one in use, and its settings. */
class MemberSessionData(
    private val api: SettingsApi,
    private val memberProvider: MemberProvider,
    private val centersDatabaseManager: CentersDatabaseManager
) {
    var accounts: List<Account> = emptyList()
    private var settings: SettingsData? = null
    private var member: MemberData? = null

    /** The session's settings; null once the session ends. */
    var current: SettingsData?
        get() = settings
        set(value) { settings = value }

    val colors = SessionColors()

    /** Requests from now on are signed with this account's token and name its centre. */
    fun selectAccount(account: Account) {
        memberProvider.token = account.token
        centersDatabaseManager.selectedCenterId = account.centerId
    }

    suspend fun fetchSettings(): ResultWrapper = ResultWrapper.of(ApiResult.of { api.settings() })

    fun saveSettings(data: SettingsData) {
        settings = data
    }

    fun getSettingsData(): SettingsData = settings!!

    fun getUserData() = getSettingsData().user

    /** Loads what the home shows of the member, keeping the last one when the members API gives none; false while there is none. */
    suspend fun fetchMemberData(): Boolean {
        member = (ApiResult.of { api.member() } as? ApiResult.Success)?.data?.responseData ?: member
        return member != null
    }

    fun getMemberData(): MemberData = member!!

    fun getTimeZoneData() = getMemberData().timeZone

    /** What the booking screens read of the selected centre: its time zone. */
    fun getSelectedCenter() = getTimeZoneData()

    fun getBrandSettings() = getMemberData().brandSettings

    fun diaryPermissions() = getMemberData().diaryPermissions
    /** Two-factor login is now on for the member: the settings, if loaded, say so. */
    fun saveTotpEnabled() {
        settings = settings?.let { it.copy(user = it.user.copy(isEnabledTOTP2FA = true)) }
    }
}
