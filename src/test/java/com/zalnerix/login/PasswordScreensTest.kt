package com.zalnerix.login

import app.result.ResultScreenFragment
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.launch.viewmodel.LaunchRepository
import app.launch.viewmodel.ResultWrapper
import backend.DeviceNetwork
import backend.StubBackend
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.maisqueauga.R
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.login.fragment.CreateNewPasswordFragment
import com.zalnerix.login.fragment.ResetPasswordFragment
import data.MemberProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Creating a new password and asking for a reset link, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class PasswordScreensTest {
    /**
     * A getter, so each use reads the current global Koin container.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo")
        // temporalPassword is set for ana, matching the new-password screen this file tests.
        StubBackend.members += StubBackend.Member("ana", listOf(1), "ana@mail.test", "temp-1", "Ana", StubBackend.Settings(temporalPassword = true))
    }

    @After
    fun stop() = stopKoin()

    /**
     * Starts a LaunchActivity and navigates its host straight to the destination. The looper is
     * idled so the fragment transaction completes before the last child fragment is read.
     */
    private fun open(destination: Int): Fragment {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment
        host.navController.navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.fragments.last()
    }

    /**
     * Up to 250 rounds of idling the main looper, checking and sleeping 20 ms.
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
     * The !! fails the test at once if the screen has no field with that id.
     */
    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<TextInputEditText>(id)!!.setText(text)

    @Test
    fun newPasswordMeetingTheRulesReplacesTheOldOne() {
        // The member provider's token is set to ana's before the screen opens.
        koin.get<MemberProvider>().token = "ana"
        val screen = open(R.id.createNewPasswordFragment) as CreateNewPasswordFragment
        // Before anything is typed, the button is disabled.
        assertFalse(screen.binding.button.isEnabled)
        // "short" has five characters and matches its repeat, so it passes the match check but the
        // update is refused, and passwordUpdated becomes false.
        screen.type(R.id.et_login_new_password, "short")
        screen.type(R.id.et_login_repeat_new_password, "short")
        screen.binding.button.performClick()
        waitUntil { screen.viewModel.passwordUpdated.value != null }
        assertEquals(false, screen.viewModel.passwordUpdated.value)

        screen.type(R.id.et_login_new_password, "newpass123")
        screen.type(R.id.et_login_repeat_new_password, "newpass124")
        screen.binding.button.performClick()
        // A mismatched repeat is reported on the second field as soon as the button is tapped,
        // with no waiting.
        assertEquals(screen.getString(R.string.txt_passwords_do_not_match), screen.binding.newPasswordForm.secondLayout.error)

        screen.type(R.id.et_login_repeat_new_password, "newpass123")
        screen.binding.button.performClick()
        waitUntil { screen.viewModel.passwordUpdated.value == true }
        // Waits until two result screens have been added inside the fragment.
        waitUntil { screen.childFragmentManager.fragments.count { it is ResultScreenFragment } == 2 }
        val repository = koin.get<LaunchRepository>()
        // login() is a suspend function, hence runBlocking. The old temporary password is refused,
        // and the new one logs in.
        runBlocking {
            assertTrue(repository.login("ana@mail.test", "temp-1") is ResultWrapper.Error)
            assertTrue(repository.login("ana@mail.test", "newpass123") is ResultWrapper.Success)
        }
    }

    @Test
    fun resetIsSentForAKnownEmailAndRefusedForAnUnknownOne() {
        val screen = open(R.id.resetPasswordFragment) as ResetPasswordFragment
        val layout = screen.requireView().findViewById<TextInputLayout>(R.id.et_login_email_reset_layout)!!
        // An address with no member gives an error on the e-mail field rather than a navigation.
        screen.type(R.id.et_login_email_reset, "nobody@mail.test")
        screen.binding.returnButton.performClick()
        waitUntil { layout.error != null }
        assertEquals("There is no member with this e-mail", layout.error)

        screen.type(R.id.et_login_email_reset, "ana@mail.test")
        screen.binding.returnButton.performClick()
        val host = screen.parentFragment as NavHostFragment
        // A known address moves on to the return-to-login destination. Its button's first child
        // leads back to the login form.
        waitUntil { host.navController.currentDestination?.id == R.id.returnToLoginFragment }
        host.childFragmentManager.fragments.last().requireView().findViewById<ViewGroup>(R.id.btn_login_return_to_login)!!.getChildAt(0).performClick()
        assertEquals(R.id.loginFragment, host.navController.currentDestination?.id)
    }
}
