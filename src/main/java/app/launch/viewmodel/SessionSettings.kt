package app.launch.viewmodel

import settings.MemberSessionData

/** The rules the member's centre sets for the session. */
class SessionSettings(private val session: MemberSessionData) {
    fun isTwoFactorRequired(): Boolean = session.getSettingsData().isTwoFactorRequired
}
