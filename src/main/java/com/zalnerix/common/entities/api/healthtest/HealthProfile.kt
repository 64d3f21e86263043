package com.zalnerix.common.entities.api.healthtest

import calendar.CalendarLog
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType

/**
 * The member's health profile as the members API gives it: name, height (cm), units, date pattern
 * and time zone, the tests the centre offers, and the recent workouts, calendar logs and exercises.
 */
data class HealthProfile(
    val name: String,
    val heightCm: Double,
    val isImperial: Boolean,
    val dateFormat: String,
    val timeZone: TimeZoneData,
    val tests: List<HealthTestItem>,
    val workouts: List<WorkoutItem>,
    val logs: List<CalendarLog>,
    val exercises: List<Exercise>
) {
    /** True when the member's units are metric. */
    fun unitSystem() = !isImperial

    fun details() = this

    fun getHeight() = heightCm
}

data class HealthTestItem(val type: ProfileTabCustomizationType, val name: String?, val description: String? = null)

data class WorkoutItem(val id: String, val name: String)

/** A weight record, as sent to and listed by the members API; [date] is yyyy-MM-dd, [id] is given by the API. */
data class WeightRecord(
    val weight: Double,
    val imc: Double,
    val fat: Double,
    val muscle: Double,
    val height: Int,
    val date: String,
    val id: Int? = null
)
