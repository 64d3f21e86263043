/*
 * Robolectric tests of the profile and health screens against StubBackend, for one member whose
 * health data is built as a field. That data covers height, test types, a workout and FitQuest,
 * Rockport, Cooper, PAR-Q and nutritional report entries. setUp resets the stub, connects
 * DeviceNetwork, registers a center and the member, and selects the member's account in
 * MemberSessionData so the screens load that member. Compose screens are driven through the
 * compose rule and View screens through Robolectric activities. Loading is awaited with waitUntil,
 * and helpers open a test screen, lay out its list and collect a row's texts.
 */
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
import android.Manifest
import android.bluetooth.BluetoothManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.health.ui.fragments.WeighFragment
import com.zalnerix.charts.LineChartExt
import org.junit.Assert.assertTrue

/** The profile and health home, the manual weight record and the health tests against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HealthFlowTest {
    /**
     * The rule hosts a ComponentActivity for setContent and is launched for every test, including
     * those that only build Robolectric activities.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Being a field, the member is created fresh for each test instance. Assertions read its
     * fields, such as weights and diet, to see what the stub stored, so the stub keeps this same
     * object once it is added.
     */
    private val member = Member(
        "eva", listOf(1), "eva@mail.test", "pw", "Eva",
        health = Health(
            heightCm = 170.0, tests = listOf("WEIGING_HISTORY", "PAR_Q"), workouts = mapOf("w9" to "Leg day"),
            fitQuest = listOf(StubBackend.FitQuest("2026-01-10", 71.0, 38.5, 21.0, 55.0), StubBackend.FitQuest("2026-02-10", 70.2, 39.0, 20.1, 56.0)),
            rockport = listOf(StubBackend.Rockport("2026-01-12", 14.5, 128, 41.2), StubBackend.Rockport("2026-03-01", 13.9, 124, 43.0)),
            cooper = listOf(StubBackend.Cooper("2026-02-02", 2400, 42.4)),
            parQ = listOf("Has your doctor said you have a heart condition?", "Do you feel pain in your chest when you do physical activity?"),
            nutritionalReports = listOf(StubBackend.NutritionalReport("2026-01-20", "Nutritional analysis January"))
        )
    )

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo", zoneIana = "UTC")
        StubBackend.members += member
        // The selected account's login matches the member added above, so screens reading the
        // session ask the stub for that member.
        GlobalContext.get().get<MemberSessionData>().selectAccount(Account("eva", 1, "Vigo", "Eva", false))
    }

    @After
    fun stop() = stopKoin()

    /**
     * Same polling as elsewhere: up to 250 passes of idling the main looper, checking, then
     * sleeping 20 ms, before failing with an AssertionError.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The node is scrolled into view first because the health home is a scrollable list and later
     * entries are not laid out until reached. The returned intent is consumed, so each call sees
     * only its own launch.
     */
    private fun started(text: String): Intent {
        compose.onNodeWithText(text).performScrollTo().performClick()
        return shadowOf(compose.activity).nextStartedActivity
    }

    @Test
    fun healthHomeShowsAndEachActionStartsItsActivityWithItsExtras() {
        // KoinContext makes the Koin instance available to the composables inside HealthNavHost.
        compose.setContent { KoinContext { HealthNavHost(activity = compose.activity) } }
        // The workout title appears only after the member's data has loaded, so the checks below
        // start once it is present.
        compose.waitUntil(5_000) { compose.onAllNodes(androidx.compose.ui.test.hasText("Leg day")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Eva").assertExists()

        assertEquals("com.zalnerix.qr.ui.QrActivity", started("QR code").component!!.className)
        assertEquals("com.zalnerix.wallet.activity.WalletComposeActivity", started("Wallet").component!!.className)
        assertEquals("com.zalnerix.settings.ui.SettingsActivity", started("Settings").component!!.className)
        assertEquals("com.zalnerix.health.ui.activities.RegisterWeightActivity", started("Weigh on the scale").component!!.className)
        assertEquals(ManualRegisterWeightActivity::class.java.name, started("Enter a weight by hand").component!!.className)
        assertEquals("com.zalnerix.health.ui.activities.WeightHistoryActivity", started("Weighing history").component!!.className)
        val parQ = started("PAR-Q")
        assertEquals(HealthTestActivity::class.java.name, parQ.component!!.className)
        // The test type travels as a HealthTestArguments parcelable under the key healthTest.
        assertEquals(ProfileTabCustomizationType.PAR_Q, parQ.getParcelableExtra<HealthTestArguments>("healthTest")!!.typeHealthTest)
        val calendar = started("Register an activity")
        assertEquals("com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity", calendar.component!!.className)
        // Only a positive timestamp is required, not a particular time.
        assert(calendar.getLongExtra("timeInMillis", 0) > 0)
        assertEquals("w9", started("Leg day").getStringExtra("workoutId"))
        // The system settings entry opens the app's details screen, addressed by a package: Uri
        // built from the package name.
        val settings = started("Open the app's system settings")
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:${compose.activity.packageName}", settings.dataString)
    }

    /**
     * Polls because the nav host's first fragment and its view are created after setup() returns.
     */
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
        // Worked example: the member's heightCm of 170.0 is prefilled as 170.
        assertEquals("170", binding.etHeightInternacionalInformation.text.toString())
        // Weight 500, BMI 70 and a date two days ahead are each invalid. All three errors are set
        // after a single save, so validation checks every field rather than stopping at the first.
        binding.etHealthWeightInformation.setText("500")
        binding.etHealthImcInformation.setText("70")
        // Dates are entered in the field's dd/MM/yyyy format.
        binding.dateEdit.setText(LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        binding.saveButton.performClick()
        assertNotNull(binding.weightLayout.error)
        assertNotNull(binding.imcLayout.error)
        assertNotNull(binding.dateLayout.error)

        // The comma is accepted as a decimal separator: "72,5" is stored as 72.5.
        binding.etHealthWeightInformation.setText("72,5")
        binding.etHealthImcInformation.setText("25")
        binding.dateEdit.setText(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        binding.saveButton.performClick()
        assertNull(binding.weightLayout.error)
        assertNull(binding.imcLayout.error)
        assertNull(binding.dateLayout.error)
        // The save completes asynchronously; the activity finishing marks its end.
        waitUntil { screen.requireActivity().isFinishing }
        assertEquals(72.5, member.health.weights.single()["weight"])
        // After a save, the weighing history is opened as a HealthTestActivity with type
        // WEIGING_HISTORY.
        val next = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(HealthTestActivity::class.java.name, next.component!!.className)
        assertEquals(ProfileTabCustomizationType.WEIGING_HISTORY, next.getParcelableExtra<HealthTestArguments>("healthTest")!!.typeHealthTest)
    }

    @Test
    fun anImperialMembersHeightIsPrefilledInFeetAndInches() {
        // Replaces the stub's member with a copy, so the shared member field is left unchanged
        // while the screen reads the imperial height.
        StubBackend.members[0] = member.copy(health = member.health.copy(heightCm = 178.0, imperial = true))
        val binding = weightScreen().binding
        // 178 cm is 70 inches: 5 ft 10 in.
        assertEquals("5", binding.etHealthHeightFeetInformation.text.toString())
        assertEquals("10", binding.etHealthHeightInchesInformation.text.toString())
    }

    @Test
    fun eachTestTypeOpensItsScreenWithItsTitleAndTheCardSnackbarHides() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // commit() writes synchronously, so the flag is stored before any activity reads it. Only
        // PAR_Q's card is marked unseen.
        context.getSharedPreferences("HEALTH_TEST_CARDS", 0).edit().putBoolean("PAR_Q_CARD_VIEWED", false).commit()
        val titles = mapOf(
            ProfileTabCustomizationType.WEIGING_HISTORY to "Weighing history", ProfileTabCustomizationType.PAR_Q to "PAR-Q",
            ProfileTabCustomizationType.FOLLOW_UP to "Follow-up", ProfileTabCustomizationType.NUTRITION_ANALYSIS to "Nutritional analysis",
            ProfileTabCustomizationType.MICROFIT_BATTERY to "Microfit battery", ProfileTabCustomizationType.MEASUREMENTS to "Measurements",
            ProfileTabCustomizationType.ROCKPORT_TEST to "Rockport test", ProfileTabCustomizationType.COOPER_TEST to "Cooper test",
            ProfileTabCustomizationType.FLEXIBILITY_TEST to "Flexibility test", ProfileTabCustomizationType.VO2_MAX_TEST to "VO2 max test",
            ProfileTabCustomizationType.ONE_RM_TEST to "Strength test", ProfileTabCustomizationType.BLOOD_PRESSURE to "Blood pressure"
        )
        // One activity is built per type. The type name is passed as the assertion message so a
        // failure names the type, and the screen must have moved past the start destination.
        titles.forEach { (type, title) ->
            val intent = Intent(context, HealthTestActivity::class.java).putExtra("healthTest", HealthTestArguments(type))
            val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
            val screen = activity.navController.currentDestination!!
            assertEquals(type.name, title, activity.findViewById<TextView>(R.id.tv_health_test_title)!!.text.toString())
            assert(screen.id != R.id.health_test_start)
            val snackbar = activity.binding.snackbarHealthTest.root
            // Only PAR_Q's flag was reset above; every other type is expected to open with the
            // card hidden, and hideSnackbar must hide PAR_Q's.
            if (type == ProfileTabCustomizationType.PAR_Q) {
                assertEquals(View.VISIBLE, snackbar.visibility)
                activity.hideSnackbar()
            }
            assertEquals(View.GONE, snackbar.visibility)
        }
        // An explicit name in the arguments replaces the type's default title.
        val named = HealthTestArguments(ProfileTabCustomizationType.COOPER_TEST, "12-minute run")
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, Intent(context, HealthTestActivity::class.java).putExtra("healthTest", named)).setup().get()
        assertEquals("12-minute run", activity.findViewById<TextView>(R.id.tv_health_test_title)!!.text.toString())
    }

    /** Opens [type]'s screen and waits for its results list to be filled; gives the list's rows' texts too. */
    private fun testList(type: ProfileTabCustomizationType): RecyclerView {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val intent = Intent(context, HealthTestActivity::class.java).putExtra("healthTest", HealthTestArguments(type))
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_health_test)!!
        // The list gets its adapter and becomes visible only once the results have loaded;
        // relayout then creates rows so getChildAt can return them.
        waitUntil { list.adapter != null && list.visibility == View.VISIBLE }
        return list.also { relayout(it) }
    }

    private fun relayout(list: RecyclerView) {
        // Width is exact and height is capped at 4000 px, tall enough for these short lists to lay
        // out all their rows at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
    }

    /**
     * Collects texts depth-first from every TextView under the view, whether or not it is shown.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun cooperTestsShowNewestFirstInTheMembersDatePatternAndARowOpensItsDetails() {
        val list = testList(ProfileTabCustomizationType.COOPER_TEST)
        // Worked example: one Cooper entry gives two items, a header row with the title at 0 and
        // one result row.
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(texts(list.getChildAt(0)).contains("Cooper test"))
        val row = list.getChildAt(1)
        assertTrue(texts(row).contains("02/02/2026"))
        // The result row joins distance and VO2 max into a single text.
        assertTrue(texts(row).contains("2400 m · VO2 max 42.4"))
        // Details stay collapsed until the row's header is tapped.
        val details = row.findViewById<View>(R.id.layout_content_table)!!
        assertEquals(View.GONE, details.visibility)
        row.findViewById<View>(R.id.ly_table_test_header)!!.performClick()
        assertEquals(View.VISIBLE, details.visibility)
    }

    @Test
    fun rockportAndFitQuestShowTheirChartsAndResults() {
        val rockport = testList(ProfileTabCustomizationType.ROCKPORT_TEST)
        // Two Rockport entries plus the header give three items. The chart holds the VO2 values in
        // the order the entries were given.
        assertEquals(3, rockport.adapter!!.itemCount)
        assertEquals(listOf(41.2f, 43.0f), rockport.getChildAt(0).findViewById<LineChartExt>(R.id.chart_header)!!.lineData!!.values)
        // Row 1 holds the later of the two entries, so results are listed newest first.
        assertTrue(texts(rockport.getChildAt(1)).contains("2026-03-01"))

        val fitQuest = testList(ProfileTabCustomizationType.FOLLOW_UP)
        // The latest weight and water values and the chart sit outside the list, so they are
        // looked up from the root view.
        val screen = fitQuest.rootView
        assertEquals("70.2", screen.findViewById<TextView>(R.id.tv_fit_quest_weight)!!.text.toString())
        assertEquals("56.0", screen.findViewById<TextView>(R.id.tv_fit_quest_water)!!.text.toString())
        // The chart plots the weights of both FitQuest entries in the order given.
        assertEquals(listOf(71.0f, 70.2f), screen.findViewById<LineChartExt>(R.id.chart_fit_quest)!!.lineData!!.values)
        assertEquals(2, fitQuest.adapter!!.itemCount)
    }

    @Test
    fun parQListsItsQuestionsUnderItsHeaderAndTheHeaderInfoOpensTheExplanation() {
        val list = testList(ProfileTabCustomizationType.PAR_Q)
        // Two questions plus the header give three items.
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(texts(list.getChildAt(1)).contains("Has your doctor said you have a heart condition?"))
        // The explanation is expected as a dialog fragment tagged INFO_TEST_DIALOG in the current
        // nav fragment's child manager.
        list.getChildAt(0).findViewById<View>(R.id.btn_header_info)!!.performClick()
        val screen = (activityOf(list).supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment)
            .childFragmentManager.fragments.single()
        waitUntil { screen.childFragmentManager.findFragmentByTag("INFO_TEST_DIALOG") != null }
    }

    /**
     * A view's context can be a ContextWrapper around the activity, so the chain of base contexts
     * is walked until HealthTestActivity is found. first() throws if none is.
     */
    private fun activityOf(view: View) = generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }
        .filterIsInstance<HealthTestActivity>().first()

    @Test
    fun nutritionalReportsListWithTheirDownload() {
        val list = testList(ProfileTabCustomizationType.NUTRITION_ANALYSIS)
        // One report plus the header gives two items.
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.getChildAt(1)
        assertTrue(texts(row).containsAll(listOf("Nutritional analysis January", "2026-01-20", "Download")))
        // The download starts a view intent whose data is the report's address on the stub server.
        row.findViewById<View>(R.id.btn_row_action)!!.performClick()
        assertEquals("http://127.0.0.1:8089/api/health/reports/1.pdf", shadowOf(activityOf(list)).nextStartedActivity.dataString)
    }

    @Test
    fun weighingHistoryShowsTheChosenValueAndARemovedRecordLeavesTheList() {
        // Added before the screen opens, so the stub returns both records. The maps are mutable
        // because the stub works on this same member's list.
        member.health.weights += mutableMapOf("weight" to 72.0, "imc" to 24.9, "fat" to 20.0, "muscle" to 40.0, "height" to 170, "date" to "2026-01-05", "id" to 1)
        member.health.weights += mutableMapOf("weight" to 71.0, "imc" to 24.6, "fat" to 19.0, "muscle" to 41.0, "height" to 170, "date" to "2026-02-05", "id" to 2)
        val list = testList(ProfileTabCustomizationType.WEIGING_HISTORY)
        // Worked example: two records plus the header give three items. Row 1 shows the second
        // record's 71.0 kg, so the newer record comes first.
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(texts(list.getChildAt(1)).containsAll(listOf("05/02/2026", "71.0 kg")))
        // Choosing fat in the header rebinds the rows to show fat. relayout is called again so the
        // rebound rows are laid out before reading them.
        list.getChildAt(0).findViewById<View>(R.id.btn_type_fat)!!.performClick()
        relayout(list)
        assertTrue(texts(list.getChildAt(1)).contains("19.0 %"))

        // The row action removes that record. The wait covers the list reloading to two items, and
        // only record id 1 is left in the stub.
        list.getChildAt(1).findViewById<View>(R.id.btn_row_action)!!.performClick()
        waitUntil { list.adapter!!.itemCount == 2 && list.visibility == View.VISIBLE }
        assertEquals(listOf(1), member.health.weights.map { it["id"] })
    }

    @Test
    fun weighingWithPermissionsAndBluetoothOnScansAndFindsNoScale() {
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are granted and the adapter enabled so
        // WeighFragment starts a scan. The scan finds no device, which leads to the no-scale
        // message.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        application.getSystemService(BluetoothManager::class.java)!!.adapter!!.enable()
        val activity = Robolectric.buildActivity(RegisterWeightActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WeighFragment>().single()
        waitUntil { fragment.status.text.toString() == "No scale was found nearby. Make sure it is on and close to your phone." }
    }

    @Test
    fun anUnseenCardShowsTheTestsExplanationAndStartKeepsItSeen() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val cards = context.getSharedPreferences("HEALTH_TEST_CARDS", 0)
        // The flag is set to false so the Measurements card shows. Pressing start must hide it and
        // store the flag as true.
        cards.edit().putBoolean("MEASUREMENTS_CARD_VIEWED", false).commit()
        val intent = Intent(context, HealthTestActivity::class.java)
            .putExtra("healthTest", HealthTestArguments(ProfileTabCustomizationType.MEASUREMENTS))
        val activity = Robolectric.buildActivity(HealthTestActivity::class.java, intent).setup().get()
        val card = activity.binding.snackbarHealthTest
        assertEquals(View.VISIBLE, card.root.visibility)
        assertEquals("Measurements", card.tvSnackTitle.text.toString())
        assertEquals("Record your body measurements.", card.tvSnackDescription.text.toString())
        card.btnStart.performClick()
        assertEquals(View.GONE, card.root.visibility)
        assertTrue(cards.getBoolean("MEASUREMENTS_CARD_VIEWED", false))
    }
}
