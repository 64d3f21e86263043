/*
 * Tests when the face registration screen offers the register-again button. The show helper builds
 * the view model on a repository made from a photo and the member's update settings, with the last
 * update set a chosen number of hours before now. It then renders ShowScreen with a configure
 * callback that counts calls. The cases cover the twelve-hour wait, the permission that skips it,
 * and a member without a photo, for whom configure must run exactly once.
 */
package app.veldevio

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import facerecognition.MemberSettings
import facerecognition.UserProfile
import facerecognition.UserRepository
import facerecognition.VeldeVioViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VeldeVioScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun stop() = stopKoin()

    /**
     * JUnit creates a new instance for each test, so this count starts at 0 every time.
     */
    private var configureCalls = 0

    private fun show(photo: String?, canUpdate: Boolean, hoursSinceUpdate: Int?) {
        val lastUpdate = hoursSinceUpdate?.let {
            // Example: 13 hours puts the time 46,800,000 ms before now, and it is written with a
            // literal Z suffix.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).format(Date(System.currentTimeMillis() - it * 3_600_000L))
        }
        val vm = VeldeVioViewModel(UserRepository(UserProfile(photo), MemberSettings(canUpdate, lastUpdate)))
        // The first callback does nothing here, and the second counts configure calls.
        compose.setContent { VeldeVioScreen.ShowScreen({}, { configureCalls++ }, vm) }
    }

    @Test
    fun resetButtonShowsTwelveHoursAfterLastUpdateAndCallsBack() {
        // 13 hours is past the twelve-hour wait, so the button shows even though canUpdate is
        // false.
        show("https://photos.test/face.jpg", canUpdate = false, hoursSinceUpdate = 13)

        compose.onNodeWithText("Register again").performClick()

        assertEquals(1, configureCalls)
    }

    @Test
    fun withinTwelveHoursOnlyTheMessageShows() {
        // One hour is inside the wait and updating is not allowed, so only the message shows.
        show("https://photos.test/face.jpg", canUpdate = false, hoursSinceUpdate = 1)

        compose.onNodeWithText("Register again").assertDoesNotExist()
        compose.onNodeWithText("You can register your face again 12 hours after the last time.").assertExists()
    }

    @Test
    fun memberAllowedToUpdateGetsTheButtonAtOnce() {
        // canUpdate skips the wait, so the button shows only one hour after the last update.
        show("https://photos.test/face.jpg", canUpdate = true, hoursSinceUpdate = 1)

        compose.onNodeWithText("Register again").assertExists()
    }

    @Test
    fun withoutPhotoConfigureFaceIsCalledOnceThoughTheCallerRecomposes() {
        val vm = VeldeVioViewModel(UserRepository(UserProfile(null), MemberSettings(false, null)))
        // This is snapshot state, so changing it from the callback recomposes the content lambda.
        var calls by mutableStateOf(0)
        compose.setContent {
            // A callback that changes the caller's state, as navigation does, hands a new lambda down.
            val seen = calls
            VeldeVioScreen.ShowScreen({}, { calls = seen + 1 }, vm)
        }
        compose.waitForIdle()

        // A single call: the screen must not run configure again when recomposition hands it a new
        // callback.
        assertEquals(1, calls)
    }
}
