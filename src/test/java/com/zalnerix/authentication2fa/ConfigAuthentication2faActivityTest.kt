/*
 * Walks the two-factor setup activity against the stub backend's authenticator codes. A first
 * instance is closed through its icon-only button and must finish with RESULT_CANCELED. A second
 * instance goes through the authenticator option and two Next screens, then submits a wrong code,
 * sees the error and retries. It then submits the code the backend computes for the member's
 * secret and must reach the success screen, RESULT_OK and an enabled setting on the member.
 */
package com.zalnerix.authentication2fa

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import com.zalnerix.authentication2fa.ui.activities.ConfigAuthentication2faActivity
import data.MemberProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The two-factor setup at login, against the stub backend's authenticator codes. */
@RunWith(RobolectricTestRunner::class)
class ConfigAuthentication2faActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = stopKoin()

    /**
     * Polls for about five seconds and drains the main looper each round, so responses posted
     * there are handled.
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
     * assertExists throws when the text is absent, and runCatching turns that into false, so this
     * reports presence now without failing the test.
     */
    private fun shown(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    private fun submit(code: String) {
        // Replaces whatever the first text input holds, then presses Next.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(code)
        compose.onNodeWithText("Next").performClick()
    }

    @Test
    fun rightCodeActivatesWithResultOkWrongOneShowsErrorBackCancels() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        // The stub backend computes codes from this secret, and StubBackend.totp returns them for
        // the test.
        StubBackend.members += StubBackend.Member("t1", listOf(1), totpSecret = "12345678901234567890")
        GlobalContext.get().get<MemberProvider>().token = "t1"

        val controller = Robolectric.buildActivity(ConfigAuthentication2faActivity::class.java).setup()
        val cancelled = controller.get()
        // A clickable node with no text of its own is the icon button that closes the screen.
        // Exactly one such node must exist.
        compose.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
        // The cancelled instance is torn down so that its nodes are not matched alongside the next
        // activity's nodes.
        controller.pause().stop().destroy()

        val activity = Robolectric.buildActivity(ConfigAuthentication2faActivity::class.java).setup().get()
        compose.onNodeWithText("Authenticator app").performClick()
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Next").performClick()
        // Submits 000000 unless that happens to be the current code, in which case it submits
        // 111111.
        submit("000000".takeIf { it != StubBackend.totp("12345678901234567890") } ?: "111111")
        waitUntil { shown("Something didn't go well") }
        compose.onNodeWithText("Try again").performClick()
        assertFalse(shown("Something didn't go well"))
        // A rejected code must leave the member's setting off.
        assertFalse(StubBackend.members[0].settings.totpEnabled)

        // The code the stub backend computes for the secret at this moment.
        submit(StubBackend.totp("12345678901234567890"))
        waitUntil { shown("Two-step verification is on") }
        compose.onNodeWithText("Accept").performClick()
        assertTrue(activity.isFinishing)
        // Accepting finishes the activity with RESULT_OK and turns the member's setting on.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(StubBackend.members[0].settings.totpEnabled)
    }
}
