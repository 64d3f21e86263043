package com.zalnerix.common.entities.api.register

import java.io.Serializable

/** A new member's data, filled by the sign-up form and then by its steps (gender, birthdate, height). */
data class RegisterData(
    var birthdate: String?,
    val lastName: String,
    var height: String?,
    var gender: Int?,
    val idLanguage: Int,
    val name: String,
    val email: String,
    val nif: String,
    val address: String,
    val phone: String,
    val password: String,
    var centerToken: String?,
    var weight: String?
) : Serializable
