/*
 * Shows one regional setting as a LabeledTextField, with its value and unit derived from the
 * intensity type and regional settings.
 */
package ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType

@Composable
fun RegionalSettingItem(
    modifier: Modifier = Modifier,
    settings: RegionalConfigurationDataSettings,
    label: String,
    value: String,
    intensity: WorkoutIntensityType
) {
    // The modifier and label pass through unchanged; only the value and unit depend on intensity
    // and settings.
    LabeledTextField(
        modifier = modifier,
        value = value.formatIntensityValue(intensity, settings),
        label = label,
        unit = intensity.intensityUnit(settings)
    )
}
