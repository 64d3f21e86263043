package com.zalnerix.common.entities.api

/** The member's personal data, as the members API gives it; [signupType] 2 is a member who signed up in the app. */
data class PersonalData(
    val name: String?,
    val surname: String?,
    val email: String?,
    val phone: String?,
    val dni: String?,
    val birthdate: String?,
    val physicalAddress: PhysicalAddress,
    val signupType: Int
)

/** The member's address; [text] is what the address field shows. */
data class PhysicalAddress(val postalCode: String?, val city: String?, var text: String? = null)
