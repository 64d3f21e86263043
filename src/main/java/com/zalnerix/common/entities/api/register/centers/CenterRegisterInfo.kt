package com.zalnerix.common.entities.api.register.centers

import java.io.Serializable

/** The centre a new member signs up at: its public token, its LOPD page and its unit system. */
data class CenterRegisterInfo(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String,
    private val imperialMetric: Boolean
) : Serializable {
    fun isImperialMetric() = imperialMetric
}
