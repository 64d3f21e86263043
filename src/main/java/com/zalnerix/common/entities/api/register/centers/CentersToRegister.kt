package com.zalnerix.common.entities.api.register.centers

/** The centres a new member can sign up at, as the members API lists them. */
class CentersToRegister : ArrayList<CentersToRegisterItem>()
