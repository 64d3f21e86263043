package com.zalnerix.common.entities.api

/** A language the app can be used in. */
data class Language(val id: Int, val name: String)
