package ui.settings

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import java.util.Locale

/**
 * A stored (metric) intensity as the member reads it: loads in pounds and speeds in miles per hour
 * when the settings are imperial, with one decimal. A value that is no number stays as it is.
 */
fun String.formatIntensityValue(intensity: WorkoutIntensityType, settings: RegionalConfigurationDataSettings): String {
    val number = toDoubleOrNull() ?: return this
    val shown = when {
        !settings.isImperial -> number
        intensity == WorkoutIntensityType.WEIGHT -> number * 2.20462
        intensity == WorkoutIntensityType.SPEED -> number / 1.609344
        else -> number
    }
    return String.format(Locale.getDefault(), "%.1f", shown)
}

/** The unit of formatIntensityValue's result. */
fun WorkoutIntensityType.intensityUnit(settings: RegionalConfigurationDataSettings): String = when (this) {
    WorkoutIntensityType.WEIGHT -> if (settings.isImperial) "lb" else "kg"
    WorkoutIntensityType.SPEED -> if (settings.isImperial) "mph" else "km/h"
    WorkoutIntensityType.PERCENTAGE -> "%"
}
