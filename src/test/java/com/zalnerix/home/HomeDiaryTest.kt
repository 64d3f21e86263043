/*
 * Robolectric tests of the home screen after login against StubBackend. Each test adds a center
 * and a member, logs in through LaunchActivity with saved credentials, opens the HomeActivity it
 * starts, and waits for MainDiaryFragment to hold four cards. Cards are looked up by
 * DiaryComponentEnum in diary.cards and bound through their generated binding classes. They are
 * then clicked to check which activity starts or which nav destination is reached. waitUntil
 * drains the main looper between polls, and shownTexts keeps only visible text.
 */
package com.zalnerix.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.booking.cancel.BookingAction
import androidx.core.os.bundleOf
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction as AppointmentAction
import app.booking.cancel.BookingCancelActivity
import app.launch.viewmodel.LaunchRepository
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Activity
import backend.StubBackend.Center
import backend.StubBackend.Member
import backend.StubBackend.Product
import backend.StubBackend.Workout
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.inductionassistant.ui.fragments.InductionAssistantListFragment
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.wallet.activity.WalletComposeActivity
import com.zalnerix.workout.activities.WorkoutSelectionActivity
import dialogs.MessageDialog
import databinding.ShopDiaryBinding
import databinding.TrainingPlanBinding
import databinding.YourAssistantBinding
import databinding.YourDiaryBinding
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home after login: the main diary's cards filled from the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HomeDiaryTest {
    @Before
    fun setUp() {
        // The stub is shared across tests, so it is reset before each test adds its own center and
        // member.
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() = stopKoin()

    /**
     * Polls up to 250 times, idling the main looper before each check and sleeping 20 ms after a
     * miss, then fails with an AssertionError.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /** Logs [member] in from the launcher and opens the home it leads to, with its diary once all four cards loaded. */
    private fun home(member: Member): Pair<HomeActivity, MainDiaryFragment> {
        // The member must be in the stub before the launcher logs in with the saved credentials.
        StubBackend.members += member
        GlobalContext.get().get<LaunchRepository>().saveCredentials(member.login, member.password)
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: Intent? = null
        waitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // The nav host is expected to hold exactly the diary fragment; single() and the cast fail
        // otherwise.
        val diary = (home.supportFragmentManager.findFragmentById(R.id.nav_host_home) as NavHostFragment)
            .childFragmentManager.fragments.single() as MainDiaryFragment
        waitUntil { diary.cards.size == 4 }
        return home to diary
    }

    /**
     * A text is kept only when isShown is true, which is false if the view or any ancestor is not
     * visible or the view is detached.
     */
    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Calls the binding class's static bind(View) by reflection on the card's view, which binds
     * the already inflated children by id. It fails if the card is missing or T has no such
     * method.
     */
    private inline fun <reified T> MainDiaryFragment.binding(type: DiaryComponentEnum): T =
        T::class.java.getMethod("bind", View::class.java).invoke(null, cards[type]!!.second) as T

    @Test
    fun diaryShowsComingActivitiesWithBookNowAndShopLeadsToShopAndProduct() {
        // Times are relative to now, so which activities are still to come does not depend on when
        // the test runs.
        val now = Instant.now()
        // The towel is marked as not recommended; the shop card below is expected to list only the
        // protein bar.
        StubBackend.centers += Center(1, "Vigo", zoneIana = "UTC", products = listOf(Product(7, "Protein bar"), Product(8, "Towel", recommended = false)))
        val (home, diary) = home(Member("ana", listOf(1), "ana@mail.test", "pw", "Ana",
            activities = listOf(
                Activity(1, "Spinning", now.plus(2, ChronoUnit.DAYS).toString()),
                Activity(1, "Yoga", now.minus(1, ChronoUnit.HOURS).toString()),
                Activity(2, "Pilates online", now.plus(1, ChronoUnit.HOURS).toString())
            ),
            workout = Workout("Strength", "Tone", listOf(true, false, true)),
            assistantTasks = listOf(true, false)))
        assertEquals(listOf("Diary", "Profile", "Diet", "Chat"), shownTexts(home.findViewById(R.id.bottom_navigation_home)!!))

        val yourDiary = diary.binding<YourDiaryBinding>(DiaryComponentEnum.DIARY)
        val rows = yourDiary.rvDiaryActivities
        waitUntil { rows.adapter != null }
        // measure(0, 0) uses UNSPECIFIED specs, and the explicit layout creates rows for the
        // adapter.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 600)
        // Three activities give two rows, the ones still to come.
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(View.VISIBLE, yourDiary.lyBookNow.visibility)
        assertEquals(View.VISIBLE, diary.binding<TrainingPlanBinding>(DiaryComponentEnum.TRAINING).trainingPlanLayout.visibility)
        waitUntil { "Strength" in shownTexts(diary.cards[DiaryComponentEnum.TRAINING]!!.second) }
        waitUntil { diary.binding<YourAssistantBinding>(DiaryComponentEnum.ASSISTANT).progressBarLayout.visibility == View.GONE }
        // Exactly one request for the training plan means the card loaded it once.
        assertEquals(1, StubBackend.requests.count { it.path == "/api/training/plan" })
        val shop = diary.binding<ShopDiaryBinding>(DiaryComponentEnum.SHOP)
        assertEquals(View.VISIBLE, shop.lyShopList.visibility)

        shop.btnShopDiaryGoToShop.itemButtonWithIcon.performClick()
        val shopIntent = shadowOf(home).nextStartedActivity
        assertEquals("com.zalnerix.shop.ui.activities.CategoriesShopActivity", shopIntent.component!!.className)
        val shopScreen = org.robolectric.Robolectric.buildActivity(com.zalnerix.shop.ui.activities.CategoriesShopActivity::class.java, shopIntent).setup().get()
        assertNotNull(shopScreen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.adapter)
        val products = shop.rvShopDiaryProducts
        waitUntil { products.adapter != null }
        products.measure(0, 0); products.layout(0, 0, 1080, 600)
        // Only the recommended product is listed, and tapping it passes that product's id, 7.
        assertEquals(1, products.adapter!!.itemCount)
        products.getChildAt(0).performClick()
        val product = shadowOf(home).nextStartedActivity
        assertEquals("com.zalnerix.shop.ui.activities.ShopProductActivity", product.component!!.className)
        assertEquals(7, product.getIntExtra("idProduct", 0))
    }

    @Test
    fun emptyBackendHidesShopListAndExternalBookingHidesBookNow() {
        StubBackend.centers += Center(1, "Lugo", bookingType = 2)
        val (_, diary) = home(Member("bea", listOf(1), "bea@mail.test", "pw", "Bea"))

        val yourDiary = diary.binding<YourDiaryBinding>(DiaryComponentEnum.DIARY)
        // With no activities, the whole diary card is hidden.
        waitUntil { diary.cards[DiaryComponentEnum.DIARY]!!.second.visibility == View.GONE }
        assertEquals(View.GONE, yourDiary.lyBookNow.visibility)
        waitUntil { diary.binding<ShopDiaryBinding>(DiaryComponentEnum.SHOP).lyShopList.visibility == View.GONE }
        waitUntil { diary.view?.findViewById<View>(R.id.scale_card) != null }
        // This center lists no SCALE service, so the scale card shows a MessageDialog. Pending
        // transactions are executed so the dialog fragment is added before the check.
        diary.requireView().findViewById<View>(R.id.scale_card)!!.performClick()
        diary.parentFragmentManager.executePendingTransactions()
        assertTrue(diary.parentFragmentManager.fragments.any { it is MessageDialog })

        // With no plan, the training card leads to choosing a workout.
        val training = diary.binding<TrainingPlanBinding>(DiaryComponentEnum.TRAINING)
        waitUntil { "Choose a workout or ask your coach for one." in shownTexts(training.root) }
        training.trainingPlanLayout.performClick()
        assertEquals(WorkoutSelectionActivity::class.java.name, shadowOf(diary.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun bookNowScaleAndWalletLeadToTheirScreens() {
        // With the SCALE service, the scale card starts RegisterWeightActivity instead.
        StubBackend.centers += Center(1, "Vigo", services = listOf("SCALE"))
        val (home, diary) = home(Member("ana", listOf(1), "ana@mail.test", "pw", "Ana"))
        waitUntil { diary.view?.findViewById<View>(R.id.wallet_card) != null }
        diary.requireView().findViewById<View>(R.id.wallet_card)!!.performClick()
        assertEquals(WalletComposeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        diary.requireView().findViewById<View>(R.id.scale_card)!!.performClick()
        val weigh = shadowOf(home).nextStartedActivity
        assertEquals(RegisterWeightActivity::class.java.name, weigh.component!!.className)
        val scale = Robolectric.buildActivity(RegisterWeightActivity::class.java, weigh).setup().get()
        scale.findViewById<View>(R.id.btn_close_weigh)!!.performClick()
        assertTrue(scale.isFinishing)

        // The register button navigates inside the home's nav host rather than starting an
        // activity.
        diary.binding<YourDiaryBinding>(DiaryComponentEnum.DIARY).registerButton.itemButtonWithIcon.performClick()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_home) as NavHostFragment
        assertEquals(R.id.nav_to_timetable_booking, host.navController.currentDestination!!.id)
    }

    @Test
    fun assistantCardOpensTheAssistantListWithTheShareDone() {
        StubBackend.centers += Center(1, "Vigo")
        val (home, diary) = home(Member("eva", listOf(1), "eva@mail.test", "pw", "Eva",
            assistantTasks = listOf(true, false), assistantTaskNames = listOf("Book a class", "Meet your coach")))

        // Worked example: two tasks with one done give the 50% shown in the list's snackbar.
        diary.binding<YourAssistantBinding>(DiaryComponentEnum.ASSISTANT).statusContainer.performClick()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_home) as NavHostFragment
        assertEquals(R.id.inductionAssistantListFragment, host.navController.currentDestination!!.id)
        waitUntil { host.childFragmentManager.fragments.lastOrNull() is InductionAssistantListFragment }
        val list = host.childFragmentManager.fragments.last() as InductionAssistantListFragment
        // Two rows, one per assistant task.
        waitUntil { list.binding.layoutContent.childCount == 2 }
        assertEquals("50%", list.binding.snackbarInductionAssistant.text.text.toString())
        assertEquals(View.VISIBLE, list.binding.snackbarInductionAssistant.root.visibility)
        list.binding.snackbarInductionAssistant.button.performClick()
        assertEquals(View.GONE, list.binding.snackbarInductionAssistant.root.visibility)

        // The induction appointment to book, listed; the questionnaires.
        StubBackend.appointments += StubBackend.Appointment(5, "Meet your coach", "2030-01-10T10:00:00Z")
        // The appointment added to the stub above must appear as the only row of the booking list.
        list.requireView().findViewById<View>(R.id.btn_induction_assistant_appointment)!!.performClick()
        waitUntil { (home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_booking_detail_list)?.childCount ?: 0) == 1 }
        // Idling after popping lets the navigation settle before the next navigate.
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // With no appointment of the member's own, the cancel list says it is empty.
        host.navController.navigate(R.id.action_to_booking_detail_fragment,
            bundleOf("bookingAction" to AppointmentAction(BookingActionType.CANCEL_APPOINTMENT)))
        waitUntil { home.findViewById<View>(R.id.tv_empty_list)?.visibility == View.VISIBLE }
        host.navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        // Back on the assistant list, the last child fragment is the current one again.
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_induction_assistant_questionnaires)!!.performClick()
        assertEquals(R.id.select_questionnaires, host.navController.currentDestination!!.id)
    }

    @Test
    fun bookedDiaryActivityOpensItsCancelScreen() {
        StubBackend.centers += Center(1, "Vigo")
        // The booking and the diary activity share the same time, so the diary row is shown as
        // booked.
        val booking = StubBackend.Booking(11, 21, 1, "Spinning", "2030-03-04T08:30:00")
        val (home, diary) = home(Member("ana", listOf(1), "ana@mail.test", "pw", "Ana", bookings = mutableListOf(booking),
            activities = listOf(Activity(1, "Spinning", "2030-03-04T08:30:00Z", booking))))
        val rows = diary.binding<YourDiaryBinding>(DiaryComponentEnum.DIARY).rvDiaryActivities
        waitUntil { rows.adapter != null }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 600)
        // Tapping a booked row starts the cancel screen with the booking as a serializable extra.
        rows.getChildAt(0).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(BookingCancelActivity::class.java.name, next.component!!.className)
        assertEquals(11, (next.getSerializableExtra(BookingCancelActivity.EXTRA_BOOKING) as BookingAction).idTask)
        assertEquals(60, (next.getSerializableExtra(BookingCancelActivity.EXTRA_BOOKING) as BookingAction).duration)
        // The cancel screen must accept this extra and stay open.
        assertFalse(Robolectric.buildActivity(BookingCancelActivity::class.java, next).setup().get().isFinishing)
    }
}
