package com.zalnerix.common.entities.uimodel.settings

/** What the centre's scale needs of the member: birthdate (yyyy-MM-dd), height in cm, activity level 1 to 4, gender 0 (male) or 1 (female). */
data class BasculeConfig(val birthdate: String, val height: Double, val activityLevel: Int, val gender: Int)
