package com.zalnerix.common.entities.api

/** The members API's account of a refused request. */
data class ErrorData(val code: Int, val message: String)
