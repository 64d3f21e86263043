package com.zalnerix.common.entities.uimodel.commons

/** An explanation shown during sign-up: a title, two texts and the button that closes it. */
data class InfoDataModel(val title: String, val text: String, val explanation: String, val button: String)
