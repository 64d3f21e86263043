package com.zalnerix.common.entities.api.chat.videocall

/** The video call room open for the member now, if any. */
data class RoomActiveDto(val idRoom: String?, val clinicId: Int, val chatImage: String?, val professional: String?)
