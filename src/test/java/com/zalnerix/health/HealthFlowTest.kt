package com.zalnerix.health

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.navigation.HealthNavHost
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Health
import backend.StubBackend.Member
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.compose.KoinContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.MemberSessionData

/** The profile and health home, the manual weight record and the health tests against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HealthFlowTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val member = Member(
        "eva", listOf(1), "eva@mail.test", "pw", "Eva",
        health = Health(heightCm = 170.0, tests = listOf("WEIGING_HISTORY", "PAR_Q"), workouts = mapOf("w9" to "Leg day"))
    )

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo", zoneIana = "UTC")
        StubBackend.members += member
        GlobalContext.get().get<MemberSessionData>().selectAccount(Account("eva", 1, "Vigo", "Eva", false))
    }

    @After
    fun stop() = stopKoin()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    private fun started(text: String): Intent {
        compose.onNodeWithText(text).performScrollTo().performClick()
        return shadowOf(compose.activity).nextStartedActivity
    }

    @Test
    fun healthHomeShowsAndEachActionStartsItsActivityWithItsExtras() {
        compose.setContent { KoinContext { HealthNavHost(activity = compose.activity) } }
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Leg day")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Eva").assertExists()

        assertEquals("com.zalnerix.qr.ui.QrActivity", started("QR code").component!!.className)
        assertEquals("com.zalnerix.wallet.activity.WalletComposeActivity", started("Wallet").component!!.className)
        assertEquals("com.zalnerix.settings.ui.SettingsActivity", started("Settings").component!!.className)
        assertEquals("com.zalnerix.health.ui.activities.RegisterWeightActivity", started("Weigh on the scale").component!!.className)
        assertEquals(ManualRegisterWeightActivity::class.java.name, started("Enter a weight by hand").component!!.className)
        assertEquals("com.zalnerix.health.ui.activities.WeightHistoryActivity", started("WEIGING_HISTORY").component!!.className)
        val parQ = started("PAR_Q")
        assertEquals(HealthTestActivity::class.java.name, parQ.component!!.className)
        assertEquals(ProfileTabCustomizationType.PAR_Q, parQ.getParcelableExtra<HealthTestArguments>("healthTest")!!.typeHealthTest)
        val calendar = started("Register an activity")
        assertEquals("com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity", calendar.component!!.className)
        assert(calendar.getLongExtra("timeInMillis", 0) > 0)
        assertEquals("w9", started("Leg day").getStringExtra("workoutId"))
        val settings = started("Open the app's system settings")
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:${compose.activity.packageName}", settings.dataString)
    }

    private fun weightScreen(): ManualRegisterWeightFragment {
        val activity = Robolectric.buildActivity(ManualRegisterWeightActivity::class.java).setup().get()
        var fragment: ManualRegisterWeightFragment? = null
        waitUntil {
            fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_manual_register_weight) as? NavHostFragment)
                ?.childFragmentManager?.fragments?.firstOrNull() as? ManualRegisterWeightFragment
            fragment?.view != null
        }
        return fragment!!
    }

    @Test
    fun outOfRangeWeightAndFutureDateAreMarkedAndValidRecordIsSavedThenWeighingHistoryOpens() {
        val screen = weightScreen()
        val binding = screen.binding
        assertEquals("170", binding.etHeightInternacionalInformation.text.toString())
        binding.etHealthWeightInformation.setText("500")
        binding.etHealthImcInformation.setText("70")
        binding.dateEdit.setText(LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        binding.saveButton.performClick()
        assertNotNull(binding.weightLayout.error)
        assertNotNull(binding.imcLayout.error)
        assertNotNull(binding.dateLayout.error)

        binding.etHealthWeightInformation.setText("72,5")
        binding.etHealthImcInformation.setText("25")
        binding.dateEdit.setText(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        binding.saveButton.performClick()
        assertNull(binding.weightLayout.error)
        assertNull(binding.imcLayout.error)
        assertNull(binding.dateLayout.error)
        waitUntil { screen.requireActivity().isFinishing }
        assertEquals(72.5, member.health.weights.single()["weight"])
        val next = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(HealthTestActivity::class.java.name, next.component!!.className)
        assertEquals(ProfileTabCustomizationType.WEIGING_HISTORY, next.getParcelableExtra<HealthTestArguments>("healthTest")!!.typeHealthTest)
    }

    @Test
    fun eachTestTypeOpensItsScreenWithItsTitleAndTheCardSnackbarHides() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.getSharedPreferences("HEALTH_TEST_CARDS", 0).edit().putBoolean("PAR_Q_CARD_VIEWED", false).commit()
        val titles = mapOf(
            ProfileTabCustomizationType.WEIGING_HISTORY to "Weighing history", ProfileTabCustomizationType.PAR_Q to "PAR-Q",
            ProfileTabCustomizationType.FOLLOW_UP to "Follow-up", ProfileTabCustomizationType.NUTRITION_ANALYSIS to "Nutritional analysis",
            ProfileTabCustomizationType.MICROFIT_BATTERY to "Microfit battery", ProfileTabCustomizationType.MEASUREMENTS to "Measurements",
            ProfileTabCustomizationType.ROCKPORT_TEST to "Rockport test", ProfileTabCustomizationType.COOPER_TEST to "Cooper test",
            ProfileTabCustomizationType.FLEXIBILITY_TEST to "Flexibility test", ProfileTabCustomizationType.VO2_MAX_TEST to "VO2 max test",
            ProfileTabCustomizationType.ONE_RM_TEST to "Strength test", ProfileTabCustomizationType.BLOOD_PRESSURE to "Blood pressure"
        )
        titles.forEach { (type, title) ->
            val intent = Intent(context, HealthTestActivity::class.java).putExtra("healthTest", HealthTestArguments(type))
            val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
            val screen = activity.navController.currentDestination!!
            assertEquals(type.name, title, activity.findViewById<TextView>(R.id.tv_health_test_title)!!.text.toString())
            assert(screen.id != R.id.health_test_start)
            val snackbar = activity.binding.snackbarHealthTest.root
            if (type == ProfileTabCustomizationType.PAR_Q) {
                assertEquals(View.VISIBLE, snackbar.visibility)
                activity.hideSnackbar()
            }
            assertEquals(View.GONE, snackbar.visibility)
        }
        val named = HealthTestArguments(ProfileTabCustomizationType.COOPER_TEST, "12-minute run")
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, Intent(context, HealthTestActivity::class.java).putExtra("healthTest", named)).setup().get()
        assertEquals("12-minute run", activity.findViewById<TextView>(R.id.tv_health_test_title)!!.text.toString())
    }
}
