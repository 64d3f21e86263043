/*
 * Shows the booking detail screen inside KoinContext for a member whose stub booking is active,
 * then drives its cancel confirmation. The stub booking object is shared: the backend clears its
 * active flag on a cancel. The tests read that flag to check the outcome, or set it to provoke a
 * refusal.
 */
package app.booking

import android.os.Looper
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.booking.cancel.BookingAction
import app.booking.cancel.BookingArgs
import app.booking.cancel.showCancelBookingScreen
import backend.DeviceNetwork
import backend.StubBackend
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.MemberSessionData

/** A booking's detail screen and its cancelling, for a logged-in member, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class CancelBookingTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Booking ids 11 and 21 at center 1, starting 2030-03-04T08:30:00, in Room 2 with Luis,
     * costing 3 credits; the same ids are passed in BookingAction below.
     */
    private val booking = StubBackend.Booking(11, 21, 1, "Spinning", "2030-03-04T08:30:00", listOf("Room 2"), "Luis", credits = 3)

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        // With zone Europe/Madrid the 08:30 start is shown as 09:30: the stored time is read as
        // UTC, and Madrid is one hour ahead in early March.
        StubBackend.centers += StubBackend.Center(1, "Vigo", zoneIana = "Europe/Madrid")
        StubBackend.members += StubBackend.Member("ana", listOf(1), bookings = mutableListOf(booking))
        val session = GlobalContext.get().get<MemberSessionData>()
        session.selectAccount(Account("ana", 1, "Vigo", "Ana", false))
        // The member data is fetched before the screen is composed, blocking the test until the
        // session holds it.
        runBlocking { session.fetchMemberData() }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Like a plain looper wait, but it also lets Compose settle each round, so recompositions show
     * up before the check.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * Turns a failed assertExists into false, so it can be polled.
     */
    private fun shows(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    @Test
    fun detailsShowThenNoKeepsTheBookingAndYesCancelsItAndCloses() {
        var closed = 0
        compose.setContent {
            KoinContext {
                showCancelBookingScreen(rememberNavController(), BookingArgs(BookingAction(1, 11, 21, "Spinning", duration = 45)), { closed++ })
            }
        }
        waitUntil { shows("Room 2") }
        // 09:30 - 10:15 is the 09:30 start plus the 45-minute duration from BookingAction; the
        // date is written day-month-year.
        listOf("Spinning", "04-03-2030", "09:30 - 10:15", "Luis").forEach { compose.onNodeWithText(it).assertExists() }
        // performScrollToNode fails when no child matches, so this also checks that the credits
        // line exists further down.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("3 credits"))

        compose.onNodeWithText("Cancel booking").performClick()
        compose.onNodeWithText("Do you want to cancel this reservation?").assertExists()
        compose.onNodeWithText("No").performClick()
        waitUntil { !shows("Do you want to cancel this reservation?") }
        assertTrue(booking.active)

        compose.onNodeWithText("Cancel booking").performClick()
        compose.onNodeWithText("Yes").performClick()
        waitUntil { closed > 0 }
        assertFalse(booking.active)
        // After Compose is idle, the close callback has still run only once.
        compose.waitForIdle()
        assertEquals(1, closed)
    }

    @Test
    fun aRefusedCancelClosesTheConfirmationAndSaysWhy() {
        compose.setContent {
            KoinContext { showCancelBookingScreen(rememberNavController(), BookingArgs(BookingAction(1, 11, 21, "Spinning")), {}) }
        }
        waitUntil { shows("Room 2") }
        // Deactivated on the stub after the screen loaded, so the cancel request that follows is
        // refused and the toast gives the reason.
        booking.active = false
        compose.onNodeWithText("Cancel booking").performClick()
        compose.onNodeWithText("Yes").performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "There is no such booking" }
        waitUntil { !shows("Do you want to cancel this reservation?") }
    }
}
