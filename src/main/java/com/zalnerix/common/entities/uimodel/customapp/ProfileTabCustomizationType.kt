package com.zalnerix.common.entities.uimodel.customapp

/**
 * The sections of the member's profile tab that the centre customises: the health tests, the
 * weighing history and the Google Fit link.
 */
enum class ProfileTabCustomizationType {
    NUTRITION_ANALYSIS,
    MEASUREMENTS,
    FOLLOW_UP,
    MICROFIT_BATTERY,
    PAR_Q,
    WEIGING_HISTORY,
    ROCKPORT_TEST,
    COOPER_TEST,
    FLEXIBILITY_TEST,
    VO2_MAX_TEST,
    BLOOD_PRESSURE,
    ONE_RM_TEST,
    GOOGLE_FIT
}
