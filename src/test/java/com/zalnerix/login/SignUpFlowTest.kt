/*
 * Robolectric tests for sign-up and e-mail verification, driven through the launch activity's
 * navigation host against StubBackend. setUp resets the stub, sets the SIM country to "es" and
 * adds centre 1 (Vigo) with a privacy-terms URL. openForm() walks from the login screen's sign-up
 * link through the centre and terms screens to the form. The other tests navigate to a screen
 * directly or log in. Each test assigns host before screen(), click() or resultScreen() are used,
 * and waitUntil polls the main looper between checks.
 */
package com.zalnerix.login

import app.result.ResultScreenFragment
import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import centers.CenterSelectionDialog
import com.proyecto.maisqueauga.R
import com.zalnerix.common.customutils.SwitchCheckHandler
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.login.fragment.SignUpTermsConditionsFragment
import com.zalnerix.login.fragment.StepsGenderFragment
import com.zalnerix.login.fragment.VerifyEmailFragment
import dialogs.MessageDialog
import login.LoginFragment
import login.PhoneLoginFragment
import login.SignUpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import registration.RegisterCentersFragment

/** Signing up from the login screen (centre, terms, form) and verifying the e-mail, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class SignUpFlowTest {
    /**
     * Set by openForm() or by each test that starts an activity. screen() and click() throw if it
     * has not been assigned yet.
     */
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() {
        StubBackend.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        DeviceNetwork.connect(context)
        // The SIM country is the one the dial code is tested against: "es" is expected to give +34
        // on the sign-up form.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimCountryIso("es")
        StubBackend.centers += StubBackend.Center(1, "Vigo", lopdUrl = "https://vigo.test/lopd")
    }

    @After
    fun stop() = stopKoin()

    /**
     * The last child of the navigation host is taken as the screen now shown.
     */
    private fun screen(): Fragment = host.childFragmentManager.fragments.last()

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
     * Clicks a view by id on the current screen. The !! fails the test if it is missing.
     */
    private fun click(id: Int) = screen().requireView().findViewById<View>(id)!!.performClick()

    /** From the login screen's sign-up link to the form, at the centre chosen. */
    private fun openForm(): SignUpFragment {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment
        waitUntil { screen() is LoginFragment }
        click(R.id.tv_login_sign_up)
        // With the single centre from setUp, a centre becomes selected with no tap here.
        waitUntil { (screen() as? RegisterCentersFragment)?.selectedCenter != null }
        click(R.id.btn_register_centers_continue)
        waitUntil { screen() is SignUpTermsConditionsFragment }
        val terms = screen() as SignUpTermsConditionsFragment
        assertEquals("https://vigo.test/lopd", shadowOf(terms.binding.contentBinding.webView).lastLoadedUrl)
        // Accept stays disabled until the first switch is checked. SwitchCheckHandler checks it
        // through the switch's handler.
        assertFalse(terms.binding.acceptButton.isEnabled)
        SwitchCheckHandler(terms.binding.contentBinding.firstSwitch).invoke(true)
        terms.binding.acceptButton.performClick()
        waitUntil { screen() is SignUpFragment }
        return screen() as SignUpFragment
    }

    /**
     * Every form field is filled, and only the e-mail varies between tests.
     */
    private fun SignUpFragment.fill(email: String) = with(binding) {
        nameField.setText("Jane")
        lastNameField.setText("Doe")
        nifField.setText("1X")
        directionField.setText("Street 1")
        phoneField.setText("600100200")
        emailField.setText(email)
        passwordField.setText("secret123")
    }

    @Test
    fun aNewEmailCreatesTheMemberAndMovesToTheSteps() {
        val form = openForm()
        assertEquals("Vigo", form.binding.spinnerField.text.toString())
        // The country code is filled in after the form appears, hence the wait.
        waitUntil { form.binding.countryCodeField.text.toString() == "+34" }
        form.fill("jane@mail.test")
        form.binding.button.performClick()
        waitUntil { screen() is StepsGenderFragment }
        val steps = screen() as StepsGenderFragment
        assertEquals("jane@mail.test", steps.viewModel.value.registerData.email)
        // The stored phone is the dial code, a space and the number: "+34 600100200".
        assertEquals("+34 600100200", steps.viewModel.value.registerData.phone)
        assertEquals("center-1", steps.viewModel.value.centerRegisterInfo.publicToken)
        // single() fails unless sign-up left exactly one member: the new one, at centre 1, with
        // its e-mail not yet verified.
        val member = StubBackend.members.single()
        assertEquals(listOf(1), member.centerIds)
        assertFalse(member.settings.emailVerified)

        // The login form that ends the steps leads on as the login's: here to verify the e-mail.
        host.navController.navigate(R.id.sessionFragment)
        waitUntil { screen() is LoginFragment }
        val login = screen() as LoginFragment
        login.binding.usernameField.setText("jane@mail.test")
        login.binding.passwordField.setText("secret123")
        login.binding.button.performClick()
        waitUntil { screen() is com.zalnerix.login.fragment.VerifyEmailFragment }
    }

    @Test
    fun aTakenEmailGivesItsDialog() {
        // ana already holds the address, so the form shows the "EMAIL_IN_USED" dialog, stays open,
        // and creates no second member.
        StubBackend.members += StubBackend.Member("ana", listOf(1), "ana@mail.test", "pass1234")
        val form = openForm()
        form.fill("ana@mail.test")
        form.binding.button.performClick()
        waitUntil { form.childFragmentManager.findFragmentByTag("EMAIL_IN_USED") is MessageDialog }
        assertTrue(screen() is SignUpFragment)
        assertEquals(View.VISIBLE, form.binding.contentLayout.visibility)
        assertEquals(1, StubBackend.members.size)
    }

    @Test
    fun severalCentresAreListedAndOneIsChosen() {
        // With two centres nothing is preselected, so Continue stays disabled until one is chosen
        // in the dialog.
        StubBackend.centers += StubBackend.Center(2, "Lugo")
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment
        host.navController.navigate(R.id.registerCentersFragment)
        waitUntil { (screen() as? RegisterCentersFragment)?.binding?.contentLayout?.visibility == View.VISIBLE }
        val centers = screen() as RegisterCentersFragment
        assertFalse(centers.binding.continueButton.isEnabled)
        centers.binding.centerList.performClick()
        waitUntil { centers.childFragmentManager.findFragmentByTag("CENTER_SELECTION") != null }
        val dialog = centers.childFragmentManager.findFragmentByTag("CENTER_SELECTION") as CenterSelectionDialog
        // The dialog's list has no rows until it is measured and laid out. A 480x800 frame shows
        // both.
        val list = dialog.childFragmentManager.findFragmentById(R.id.fragment_centers_to_register)!!.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        assertEquals(listOf("Vigo", "Lugo"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        // Tapping Lugo and then accepting puts its name on the centre field and enables Continue.
        list.getChildAt(1).performClick()
        dialog.requireView().findViewById<View>(R.id.btn_center_selection_accept)!!.performClick()
        waitUntil { centers.selectedCenter != null }
        assertEquals("Lugo", centers.binding.centerList.text.toString())
        assertTrue(centers.binding.continueButton.isEnabled)
    }

    @Test
    fun phoneLoginShowsTheDialCodeOfTheSimCountry() {
        // Overrides setUp's country, so the phone login expects the dial code +351 instead of +34.
        shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(TelephonyManager::class.java)).setSimCountryIso("pt")
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment
        host.navController.navigate(R.id.phoneLoginFragment)
        waitUntil { (screen() as? PhoneLoginFragment)?.binding?.tvCountryCode?.text?.toString() == "+351" }
    }

    @Test
    fun verifyEmailRetriesUntilVerifiedThenLeadsToLogin() {
        // A member whose e-mail is not verified, so logging in leads to the verify-e-mail screen.
        StubBackend.members += StubBackend.Member("ana", listOf(1), "ana@mail.test", "pass1234", settings = StubBackend.Settings(emailVerified = false))
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment
        waitUntil { screen() is LoginFragment }
        val login = screen() as LoginFragment
        login.binding.usernameField.setText("ana@mail.test")
        login.binding.passwordField.setText("pass1234")
        login.binding.button.performClick()
        waitUntil { screen() is VerifyEmailFragment }
        val verify = screen() as VerifyEmailFragment
        // While the stub still has the e-mail unverified, tapping the title shows the
        // "VERIFY_EMAIL_ERROR_DIALOG" result screen.
        verify.binding.titleText.performClick()
        val notVerified = resultScreen(verify, "VERIFY_EMAIL_ERROR_DIALOG")

        // The member is replaced by a copy with a verified e-mail. The retry then shows
        // "VERIFY_EMAIL_DIALOG", whose button returns to the login form.
        StubBackend.members[0] = StubBackend.members[0].copy(settings = StubBackend.Settings(emailVerified = true))
        notVerified.requireView().findViewById<View>(R.id.btn_result_screen_default)!!.performClick()
        resultScreen(verify, "VERIFY_EMAIL_DIALOG").requireView().findViewById<View>(R.id.btn_result_screen_default)!!.performClick()
        waitUntil { screen() is LoginFragment }
    }

    /** The result screen shown over [fragment] under [tag], once its view is there. */
    private fun resultScreen(fragment: Fragment, tag: String): ResultScreenFragment {
        // Waits for the result screen's view and not just the fragment, since its button is looked
        // up in that view. The nullable cast gives null while the tag is absent.
        waitUntil { (fragment.childFragmentManager.findFragmentByTag(tag) as ResultScreenFragment?)?.view != null }
        return fragment.childFragmentManager.findFragmentByTag(tag) as ResultScreenFragment
    }
}
