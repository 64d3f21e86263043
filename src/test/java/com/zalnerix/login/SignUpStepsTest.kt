/*
 * Walks a member through the sign-up steps inside a real LaunchActivity under Robolectric. Each
 * test stores a centre in the Koin-held SignUpSessionState, replaces the launch host's graph with
 * the sign-up steps graph, and can jump straight to a later step with the same arguments. The
 * helpers find the current fragment of that host and type into its fields, idling the main looper
 * after each action so that navigation and posted work run before anything is asserted. The
 * centre's imperial flag decides which height inputs appear, and its LOPD URL is the page the
 * terms screen loads.
 */
package com.zalnerix.login

import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.maisqueauga.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.customutils.SwitchCheckHandler
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.login.fragment.StepsGenderFragment
import com.zalnerix.login.fragment.StepsHeightFragment
import com.zalnerix.login.fragment.TermsConditionsFragment
import login.LoginFragment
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
import signup.StepsGenderViewModel
import state.SignUpSessionState

/** The sign-up steps (gender, birthdate, height) and the terms, as a member goes through them. */
@RunWith(RobolectricTestRunner::class)
class SignUpStepsTest {
    /**
     * Set by start; every helper reads host, so start must run first in each test.
     */
    private lateinit var navController: NavController
    private lateinit var host: NavHostFragment
    /**
     * The test reads gender and birthdate back from this object after the steps, so the steps have
     * to write into it rather than into a copy.
     */
    private val registerData = RegisterData(null, "Doe", null, null, 1, "Jane", "jane@mail.test", "1X", "Street 1", "+34 600", "secret12", null, null)

    @Before
    fun setUp() {
        // Reset before each test so no backend state carries over from an earlier one.
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
    }

    /**
     * Stops the global Koin context so that singletons such as SignUpSessionState do not carry one
     * test's state into the next.
     */
    @After
    fun stop() = stopKoin()

    private fun start(imperial: Boolean, destination: Int = R.id.stepsGenderFragment) {
        // Its fourth argument is the URL the terms test expects the WebView to load, and the last
        // one is the imperial flag.
        val center = CenterRegisterInfo(1, "Vigo", "pub-1", "https://vigo.test/lopd", imperial)
        GlobalContext.get().get<SignUpSessionState>().centerRegisterInfo = center
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment
        navController = host.navController
        // The start destination receives the bundle built from registerData and the centre.
        navController.setGraph(R.navigation.nav_sign_up_steps, StepsGenderViewModel(registerData, center).toBundle())
        // A later step is reached with the start entry's own arguments, so it gets the same
        // registerData and centre as the gender step would.
        if (destination != R.id.stepsGenderFragment) navController.navigate(destination, navController.currentBackStackEntry!!.arguments)
        idle()
    }

    /**
     * Runs every task queued on the main looper; under Robolectric, navigation and posted UI work
     * only happen when this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The last child fragment of the host is the current destination.
     */
    private fun screen(): Fragment = host.childFragmentManager.fragments.last()

    private fun button(id: Int) = screen().requireView().findViewById<CustomButton>(id)!!

    private fun type(id: Int, text: String) {
        // The !! makes a missing field fail the test at once.
        screen().requireView().findViewById<TextInputEditText>(id)!!.setText(text)
        // Idles after setting the text so that anything the field's listeners post has run before
        // the next check.
        idle()
    }

    @Test
    fun stepsEnableContinueOnlyWhenFilledAndEndAtLogin() {
        start(imperial = false)
        val gender = screen() as StepsGenderFragment
        // Continue stays disabled until an option is chosen.
        assertFalse(gender.binding.continueButton.isEnabled)
        gender.binding.secondOption.performClick()
        assertTrue(gender.binding.continueButton.isEnabled)
        // Choosing the second option stores the value 1.
        assertEquals(1, registerData.gender)
        gender.binding.continueButton.performClick()
        idle()

        assertEquals(R.id.stepsBirthdayFragment, navController.currentDestination!!.id)
        assertFalse(button(R.id.btn_steps_birthday_continue).isEnabled)
        // The birthdate is typed as an ISO date, and the same string is expected in registerData
        // at the end.
        type(R.id.et_login_sign_up_birthdate, "1990-05-01")
        button(R.id.btn_steps_birthday_continue).performClick()
        idle()

        val height = screen() as StepsHeightFragment
        // A metric centre shows a "cm" suffix on the height field.
        assertEquals("cm", height.binding.signUpHeightLayout.suffixText)
        assertFalse(height.binding.saveButton.isEnabled)
        type(R.id.et_login_sign_up_height, "172")
        assertTrue(height.binding.saveButton.isEnabled)
        height.binding.saveButton.performClick()
        idle()
        // Saving the height ends the steps at LoginFragment.
        assertTrue(screen() is LoginFragment)
        assertEquals("1990-05-01", registerData.birthdate)
    }

    @Test
    fun imperialHeightNeedsFeetAndInches() {
        start(imperial = true, destination = R.id.stepsHeightFragment)
        val height = screen() as StepsHeightFragment
        assertEquals(android.view.View.VISIBLE, height.binding.imperialLayout.visibility)
        type(R.id.et_login_height_feet, "5")
        // Feet alone do not enable saving; both feet and inches are needed.
        assertFalse(height.binding.saveButton.isEnabled)
        type(R.id.et_login_height_inches, "9")
        assertTrue(height.binding.saveButton.isEnabled)
    }

    @Test
    fun termsLoadTheCentreLopdPageAndAcceptOnceChecked() {
        start(imperial = false, destination = R.id.signUpTermsFragment)
        val terms = screen() as TermsConditionsFragment
        val webView: WebView = terms.binding.contentBinding.webView
        // The shadow records the last URL passed to the WebView, which is the centre's LOPD
        // address given in start.
        assertEquals("https://vigo.test/lopd", shadowOf(webView).lastLoadedUrl)
        assertFalse(terms.binding.acceptButton.isEnabled)
        // The switch's handler is invoked directly with true instead of clicking the switch, and
        // the accept button follows it.
        SwitchCheckHandler(terms.binding.contentBinding.firstSwitch).invoke(true)
        assertTrue(terms.binding.acceptButton.isEnabled)
        terms.binding.acceptButton.performClick()
        idle()
        // Accepting the terms leads back to the login screen.
        assertTrue(screen() is LoginFragment)
    }
}
