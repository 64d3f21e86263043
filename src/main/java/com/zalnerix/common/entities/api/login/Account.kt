package com.zalnerix.common.entities.api.login

/** One of the member's accounts, one per centre; [token] signs that account's requests. */
data class Account(
    val token: String,
    val centerId: Int,
    val centerName: String,
    val userName: String,
    val isEnabled2FA: Boolean
)
