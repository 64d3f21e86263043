package com.zalnerix.common.entities.uimodel.chat

/** The active video call room as the chat's card shows it. */
data class RoomActive(val idRoom: String, val clinicId: Int, val chatImage: String?, val professional: String?)
