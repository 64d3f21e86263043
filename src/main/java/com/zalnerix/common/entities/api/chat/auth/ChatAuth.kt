package com.zalnerix.common.entities.api.chat.auth

/** The member's access to the chat hub: the [token] it signs in with at [hubUrl]. */
data class ChatAuth(val token: String, val hubUrl: String)
