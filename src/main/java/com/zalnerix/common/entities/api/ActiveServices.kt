package com.zalnerix.common.entities.api

/** The services the member's centre has active for the member, by name (e.g. "SCALE"). */
data class ActiveServices(val services: List<String>) {
    fun isActiveScale() = "SCALE" in services
}
