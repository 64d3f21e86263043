/*
 * Exercises the Google Fit screen, AppFitSyncActivity with its single AppFitFragment, under
 * Robolectric. The open helper builds the activity, idles the main looper and returns the
 * fragment. Tests that press the positive button first grant ACTIVITY_RECOGNITION through the
 * application shadow. They then answer the Google sign-in request by calling the fragment's
 * onActivityResult with request code 12124 directly. The activity finishes with RESULT_CANCELED
 * after Negative, and with RESULT_OK and an IS_GOOGLE_FIT_SYNC extra after a successful sign-in. A
 * refused sign-in shows the generic error toast and leaves the screen open. Only the description
 * test resets the stub backend and selects an account.
 */
package com.zalnerix.profile

import com.proyecto.maisqueauga.R
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalnerix.profile.ui.activities.AppFitSyncActivity
import com.zalnerix.profile.ui.fragments.AppFitFragment
import backend.DeviceNetwork
import backend.StubBackend
import com.zalnerix.common.entities.api.login.Account
import health.HealthRepository
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import settings.MemberSessionData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Google Fit screen: Negative cancels; a granted permission and a signed-in account end with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class AppFitSyncTest {
    /**
     * Stops Koin after each test so the next one starts from new singletons.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Returns the activity together with its fragment. single() fails the test unless exactly one
     * AppFitFragment is attached.
     */
    private fun open(): Pair<AppFitSyncActivity, AppFitFragment> {
        val activity = Robolectric.buildActivity(AppFitSyncActivity::class.java).setup().get()
        // Idles so the fragment's view and binding exist before the test touches them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<AppFitFragment>().single()
    }

    @Test
    fun aCentreWithoutAFitSectionShowsTheDefaultDescription() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo")
        // The member belongs to centre 1 and has health data, but the centre has no Fit section.
        StubBackend.members += StubBackend.Member("eva", listOf(1), "eva@mail.test", "pw", "Eva", health = StubBackend.Health(tests = listOf("PAR_Q")))
        GlobalContext.get().get<MemberSessionData>().selectAccount(Account("eva", 1, "Vigo", "Eva", false))
        // Loads the profile synchronously so that it is in the repository before the screen opens.
        runBlocking { GlobalContext.get().get<HealthRepository>().loadProfile() }
        val (activity, fragment) = open()
        // Without a Fit section, the description falls back to the txt_app_fit_1 string.
        assertEquals(activity.getString(R.string.txt_app_fit_1), fragment.binding.fitDescription.text.toString())
    }

    @Test
    fun negativeCancels() {
        val (activity, fragment) = open()
        fragment.binding.btnAppFitResponseNegative.performClick()
        // Negative finishes the activity and reports RESULT_CANCELED to its caller.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun grantedPermissionAndSignInEndWithResultOk() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val (activity, fragment) = open()
        fragment.binding.btnAppFitResponsePositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without an account holding the Fit scopes, Google sign-in is asked for; it answers RESULT_OK.
        assertTrue(shadowOf(activity).nextStartedActivityForResult != null)
        // The sign-in answer is delivered straight to the fragment under request code 12124, as
        // the activity would forward it.
        fragment.onActivityResult(12124, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default of false makes a missing extra fail the assertion just as a false value
        // would.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("IS_GOOGLE_FIT_SYNC", false))
    }

    @Test
    fun signInAnsweredWhileTheScreenIsStoppedStillEndsIt() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        // Keeps the ActivityController so the test can drive the lifecycle itself.
        val screen = Robolectric.buildActivity(AppFitSyncActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<AppFitFragment>().single()
        fragment.binding.btnAppFitResponsePositive.performClick()
        // The sign-in screen covers this one, which stops, and answers before it starts again.
        screen.pause().stop()
        // The result arrives while the activity is stopped.
        fragment.onActivityResult(12124, Activity.RESULT_OK, null)
        // The screen must still finish once it is restarted and resumed, and the looper has run.
        screen.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
    }

    @Test
    fun refusedSignInShowsItsErrorAndStays() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val (activity, fragment) = open()
        fragment.binding.btnAppFitResponsePositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // RESULT_CANCELED stands for the member refusing sign-in.
        fragment.onActivityResult(12124, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
        // After the refusal the screen stays open for another try.
        assertFalse(activity.isFinishing)
    }
}
