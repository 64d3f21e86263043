package com.zalnerix.common.entities.api.chat

/** A conversation of the member with a professional of a staff category. */
data class Conversation(val id: String, val professional: String, val staffCategory: Int)

/** A message of a conversation; [mine] when the member sent it. */
data class ChatMessage(val conversation: String, val text: String, val mine: Boolean)

/** A professional the member can start a chat with. */
data class Professional(val id: Int, val name: String)

/** A video call booked for the member, at [dateTime]. */
data class ScheduledVideoCall(val id: Int, val name: String, val dateTime: String)

/** The member's token for a video call room. */
data class VideoToken(val token: String)
