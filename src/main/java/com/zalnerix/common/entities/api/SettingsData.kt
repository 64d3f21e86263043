package com.zalnerix.common.entities.api

/** The logged-in account's settings: what it still has to do before it reaches home, and its centre. */
data class SettingsData(val user: UserData, val terms: TermsData, val isTwoFactorRequired: Boolean, val center: CenterData)

data class UserData(
    val isTemporalPassword: Boolean,
    val isEnabledTOTP2FA: Boolean,
    val isAnsweredOnBoarding: Boolean,
    val isActiveOnBoarding: Boolean
)

data class TermsData(val isAcceptedLOPD: Boolean)

/** The member's centre: what it lets its members do, and whether its devices keep a predefined session. */
data class CenterData(
    val centerPermission: CenterPermission?,
    val isPredefinedSessionPresent: Boolean,
    val centerSetting: CenterSetting
)

data class CenterPermission(val memberPassword: Boolean, val onBoarding: Boolean, val veldeVio: Boolean) {
    fun isActiveMemberPassword() = memberPassword
    fun isActiveOnBoarding() = onBoarding
    fun isActiveVeldeVio() = veldeVio
}

data class CenterSetting(val publicLOPDUrl: String?)
