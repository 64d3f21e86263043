package com.zalnerix.common.entities.api

/** The logged-in account's settings: what it still has to do before it reaches home. */
data class SettingsData(val user: UserData, val terms: TermsData, val isTwoFactorRequired: Boolean)

data class UserData(
    val isTemporalPassword: Boolean,
    val isEnabledTOTP2FA: Boolean,
    val isAnsweredOnBoarding: Boolean,
    val isActiveOnBoarding: Boolean
)

data class TermsData(val isAcceptedLOPD: Boolean)
