package com.zalnerix.common.entities.api.chat.bookingvideocall

/** The access to a scheduled video call: the room's [accessToken] and its [identity]. */
data class ScheduledVideoCallDataAccessDto(val accessToken: String, val identity: String)
