package com.zalnerix.common.entities.api

/** The logged-in account's settings: what it still has to do before it reaches home, and its centre. */
data class SettingsData(val user: UserData, val terms: TermsData, val isTwoFactorRequired: Boolean, val center: CenterData)

/** urlVeldeVio is the member's registered face photo (face ID), null while none is registered. */
data class UserData(
    val isTemporalPassword: Boolean,
    val isEnabledTOTP2FA: Boolean,
    val isAnsweredOnBoarding: Boolean,
    val isActiveOnBoarding: Boolean,
    val urlVeldeVio: String? = null,
    val canMemberUpdateVeldeVioPhoto: Boolean = false,
    val lastVeldeVioPhotoUpdate: String? = null
)

data class TermsData(val isAcceptedLOPD: Boolean)

/** The member's centre: what it lets its members do, and whether its devices keep a predefined session. */
data class CenterData(
    val centerPermission: CenterPermission?,
    val isPredefinedSessionPresent: Boolean,
    val centerSetting: CenterSetting
)

/** What the centre lets its members do, in the settings and in the home. */
data class CenterPermission(
    val memberPassword: Boolean = false,
    val onBoarding: Boolean = false,
    val veldeVio: Boolean = false,
    val canMemberAssignWorkout: Boolean = false
) {
    fun isActiveMemberPassword() = memberPassword
    fun isActiveOnBoarding() = onBoarding
    fun isActiveVeldeVio() = veldeVio
}

/** [bookingType] is a BookingType id: how the centre takes bookings. */
data class CenterSetting(val publicLOPDUrl: String? = null, val bookingType: Int = 0)
