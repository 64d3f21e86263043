package com.zalnerix.common.entities.api.register.centers

import java.io.Serializable

/** A centre that takes new members: its public token and LOPD page, and the units it measures in. */
data class CentersToRegisterItem(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String,
    val regionalConfiguration: RegionalConfiguration
) : Serializable

/** A centre's units: "cm" for metric, any other text for imperial. */
data class RegionalConfiguration(val centimetersText: String) : Serializable
