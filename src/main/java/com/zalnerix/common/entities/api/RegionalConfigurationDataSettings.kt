package com.zalnerix.common.entities.api

/** The member's regional configuration: whether loads and speeds are shown in imperial units. */
data class RegionalConfigurationDataSettings(val isImperial: Boolean)
