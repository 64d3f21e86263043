package com.zalnerix.common.entities.api

/**
 * What the home shows of the member: the day it is at the centre ([date], yyyy-MM-dd), the
 * centre's settings and time zone, and what the member may do there.
 */
data class MemberData(
    val date: String,
    val timeZone: TimeZoneData,
    val brandSettings: BrandSettings,
    val diaryPermissions: DiaryPermissions,
    val centerPermission: CenterPermission
)

data class BrandSettings(val centerSetting: CenterSetting)

data class DiaryPermissions(val canBook: Boolean)
