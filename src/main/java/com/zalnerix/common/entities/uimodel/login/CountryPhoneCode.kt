package com.zalnerix.common.entities.uimodel.login

/** A country's phone prefix, as the asset prefix.json lists them: its ISO code and dial code. */
data class CountryPhoneCode(val name: String, val code: String, val codeDial: String)
