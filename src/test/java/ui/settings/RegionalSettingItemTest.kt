/*
 * Renders three RegionalSettingItem rows, each with different settings and a different intensity
 * type. It expects each row's value to appear, formatted with one decimal and followed by its
 * unit.
 */
package ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegionalSettingItemTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun stop() = stopKoin()

    @Test
    fun showsIntensityInTheMembersUnits() {
        compose.setContent {
            Column {
                // With settings built from true and a WEIGHT intensity, the test expects the value
                // 100 to be shown as 220.5 lb.
                RegionalSettingItem(settings = RegionalConfigurationDataSettings(true), label = "Load", value = "100", intensity = WorkoutIntensityType.WEIGHT)
                // With settings built from false, the test expects the SPEED value 12 to be shown
                // unchanged, as 12.0 km/h.
                RegionalSettingItem(settings = RegionalConfigurationDataSettings(false), label = "Speed", value = "12", intensity = WorkoutIntensityType.SPEED)
                // The test expects a PERCENTAGE value to keep its number, 80.0 %, even though its
                // settings are built from true.
                RegionalSettingItem(settings = RegionalConfigurationDataSettings(true), label = "Effort", value = "80", intensity = WorkoutIntensityType.PERCENTAGE)
            }
        }

        // onNodeWithText matches the whole text by default, so the two spaces between the number
        // and the unit must be kept as they are.
        compose.onNodeWithText("220.5  lb").assertExists()
        compose.onNodeWithText("12.0  km/h").assertExists()
        compose.onNodeWithText("80.0  %").assertExists()
    }
}
