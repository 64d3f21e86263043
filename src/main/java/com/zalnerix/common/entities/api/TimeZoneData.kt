package com.zalnerix.common.entities.api

import java.util.TimeZone

/** The time zone of the member's centre, in which the diary shows its times. */
data class TimeZoneData(val zoneIana: String) {
    fun getTimeZoneByIana(): TimeZone = TimeZone.getTimeZone(zoneIana)
}
