/*
 * Lays out a scrolling column of tappable text entries under grey section headings, and hands
 * every tap to a callback the caller supplies. The profile comes from the view model as state, so
 * the column rebuilds whenever a new profile is emitted. The name, tests, workouts, logs and
 * exercises appear only once a profile is present, while the QR, wallet, settings, weighing,
 * register-activity and app-settings entries always show. Health test titles fall back through
 * testTitles, and Section and Entry give headings and entries their look.
 */
package screen

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import calendar.CalendarLog
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import viewmodel.HealthViewModel

/**
 * The profile and health home: the member's name with the QR code, wallet and settings; weighing
 * on the scale or by hand; the centre's health tests; the calendar with its recent workouts, logs
 * and exercises; and the app's system settings. Each entry runs its action.
 */
@Composable
fun HealthNavGraph(
    viewModel: HealthViewModel,
    activity: Activity,
    openQrAction: () -> Unit,
    openSettingsAction: () -> Unit,
    openWalletAction: () -> Unit,
    openHealthTestAction: (HealthTestArguments) -> Unit,
    openRegisterWeightAction: (Boolean) -> Unit,
    openManualRegisterWeightAction: () -> Unit,
    openWorkoutDetailsAction: (String) -> Unit,
    openCalendarLogDetailsAction: (CalendarLog) -> Unit,
    openExerciseDetailsAction: (Exercise) -> Unit,
    openRegisterLogsCalendarAction: (Long) -> Unit,
    openAppSettingsAction: () -> Unit
) {
    // While this is null, every profile-driven part below is skipped, which leaves only the fixed
    // entries.
    val profile by viewModel.profile.collectAsState()
    // Padding comes after verticalScroll, so it pads the scrolled content rather than the visible
    // viewport.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row {
            Entry(stringResource(R.string.txt_code_qr), openQrAction)
            Entry(stringResource(R.string.txt_wallet), openWalletAction)
            Entry(stringResource(R.string.txt_settings), openSettingsAction)
        }
        profile?.let { Text(it.name, fontSize = 22.sp, modifier = Modifier.padding(vertical = 8.dp)) }
        Section(stringResource(R.string.txt_weight))
        // Passes true; the manual entry below uses its own callback rather than calling this one
        // with false.
        Entry(stringResource(R.string.txt_weigh_on_scale)) { openRegisterWeightAction(true) }
        Entry(stringResource(R.string.txt_weigh_manually), openManualRegisterWeightAction)
        Section(stringResource(R.string.txt_health_tests))
        // A test's title is its own name if set, else the mapped string resource, else its enum
        // constant's name. For example, an unnamed PAR_Q test shows txt_parq_test_title. The
        // arguments still carry the raw name, which may be null.
        profile?.tests?.forEach { test ->
            Entry(test.name ?: testTitles[test.type]?.let { stringResource(it) } ?: test.type.name) { openHealthTestAction(HealthTestArguments(test.type, test.name, test.description)) }
        }
        Section(stringResource(R.string.txt_calendar))
        // The current time in epoch milliseconds is the day the registration opens on.
        Entry(stringResource(R.string.txt_register_activity)) { openRegisterLogsCalendarAction(System.currentTimeMillis()) }
        // Workouts are opened by their id, while logs and exercises hand over the whole object.
        profile?.workouts?.forEach { Entry(it.name) { openWorkoutDetailsAction(it.id) } }
        profile?.logs?.forEach { Entry(it.title) { openCalendarLogDetailsAction(it) } }
        profile?.exercises?.forEach { Entry(it.name) { openExerciseDetailsAction(it) } }
        Section(stringResource(R.string.txt_app_permissions))
        Entry(stringResource(R.string.txt_open_app_settings), openAppSettingsAction)
    }
}

/** The titles that HealthTestActivity shows for the tests that come without a name. */
private val testTitles = mapOf(
    ProfileTabCustomizationType.WEIGING_HISTORY to R.string.txt_weiging_history_title,
    ProfileTabCustomizationType.PAR_Q to R.string.txt_parq_test_title,
    ProfileTabCustomizationType.FOLLOW_UP to R.string.txt_tracing_test_title,
    ProfileTabCustomizationType.NUTRITION_ANALYSIS to R.string.txt_nutritional_analysis_title,
    ProfileTabCustomizationType.MICROFIT_BATTERY to R.string.txt_microfit_title,
    ProfileTabCustomizationType.MEASUREMENTS to R.string.txt_measurements_title,
    ProfileTabCustomizationType.ROCKPORT_TEST to R.string.txt_rockport_title,
    ProfileTabCustomizationType.COOPER_TEST to R.string.txt_cooper_title,
    ProfileTabCustomizationType.FLEXIBILITY_TEST to R.string.txt_flexibility_title,
    ProfileTabCustomizationType.VO2_MAX_TEST to R.string.txt_vO2_title,
    ProfileTabCustomizationType.ONE_RM_TEST to R.string.txt_strength_title,
    ProfileTabCustomizationType.BLOOD_PRESSURE to R.string.txt_blood_pressure_title,
)

/**
 * A heading: 18sp grey text with 16dp above it to separate sections.
 */
@Composable
private fun Section(title: String) =
    Text(title, fontSize = 18.sp, color = colorResource(R.color.text_gray_1), modifier = Modifier.padding(top = 16.dp))

/**
 * The padding comes after clickable, so the 8dp around the text is part of the tap area.
 */
@Composable
private fun Entry(text: String, onClick: () -> Unit) =
    Text(text, color = colorResource(R.color.corporate_color), modifier = Modifier.clickable(onClick = onClick).padding(8.dp))
