/*
 * Robolectric tests that drive LaunchActivity against StubBackend through stored-credential
 * launches, account selection, routing by member settings, login-form answers, privacy consent,
 * two-factor setup and magic links. Each test starts from a reset StubBackend with centres 1
 * (Vigo) and 2 (Lugo). It registers members through member(), then either stores their credentials
 * through the Koin-provided LaunchRepository or types them into the form through login(). It then
 * launches the activity and polls with waitUntil until a screen, an intent or a toast appears.
 * Koin is stopped after every test, so no global container is carried into the next test.
 */
package com.zalnerix.launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.findNavController
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.AccountItemBinding
import app.launch.viewmodel.LaunchRepository
import app.login.LoginStep
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Member
import backend.StubBackend.Settings
import com.proyecto.maisqueauga.R
import com.zalnerix.home.HomeActivity
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.launch.ui.fragments.LaunchFragment
import app.result.ResultScreenFragment
import com.zalnerix.authentication2fa.ui.activities.ConfigAuthentication2faActivity
import com.zalnerix.login.fragment.AccountSelectorFragment
import com.zalnerix.login.fragment.ConfigVerifyAccess2faFragment
import com.zalnerix.login.fragment.TermsConditionsFragment
import com.zalnerix.login.fragment.VerifyEmailFragment
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import data.CentersDatabaseManager
import data.MemberProvider
import login.LoginFragment
import loginresult.LoginResponseType
import org.junit.After
import settings.MemberSessionData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launch and login flow from the launcher, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {
    /**
     * A getter rather than a stored value, so every use reads whichever global Koin container is
     * current at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        // StubBackend is a shared object, so it is reset before this test adds its own centres and
        // members.
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        // Members made by member() default to centre 1, so a single-centre member sees Vigo. Some
        // tests later replace centres[0] to add a closed message or a privacy-terms URL.
        StubBackend.centers += listOf(StubBackend.Center(1, "Vigo"), StubBackend.Center(2, "Lugo"))
    }

    @After
    fun stop() = stopKoin()

    private fun member(token: String, centers: List<Int> = listOf(1), settings: Settings = Settings()) =
        Member(token, centers, "$token@mail.test", "pw-$token", "Member $token", settings).also { StubBackend.members += it }

    /**
     * setup() takes the activity through create, start and resume, so its navigation host and
     * first fragment exist when this returns.
     */
    private fun launch(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), LaunchActivity::class.java)) =
        Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()

    /**
     * Polls up to 250 times. Each round idles the main looper and then sleeps 20 ms, so a
     * condition gets roughly five seconds of waiting before the test fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        // The looper is idled before each check, so work posted to the main thread is run before
        // the condition is read.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The last child fragment of the launch navigation host is taken as the screen now shown. The
     * cast fails if nav_host_launch is not a NavHostFragment.
     */
    private fun LaunchActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * nextStartedActivity removes the intent it returns, so each call inside waitUntil consumes
     * one started activity. A call that returns false has still used up that intent.
     */
    private fun LaunchActivity.startedHome() = shadowOf(this).nextStartedActivity?.component?.className == HomeActivity::class.java.name

    @Test
    fun storedCredentialsOfOneAccountReachHome() {
        val ana = member("ana")
        // The credentials are saved before launch, so the launch logs in with them and no form is
        // typed.
        koin.get<LaunchRepository>().saveCredentials(ana.login, ana.password)
        val activity = launch()
        waitUntil { activity.startedHome() }
        assertEquals("ana", koin.get<MemberProvider>().token)
        // The member's only centre is 1, so the last request the stub received carries "1" in
        // X-Center-Id.
        assertEquals("1", StubBackend.requests.last().getHeader("X-Center-Id"))
        // Once home is started, the launch activity is finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun severalAccountsReachSelectorWhichSelectsTheTappedOne() {
        // Two centres give one login two accounts, and that sends the launch to the account
        // selector rather than home.
        val bea = member("bea", listOf(1, 2))
        koin.get<LaunchRepository>().saveCredentials(bea.login, bea.password)
        val activity = launch()
        waitUntil { activity.screen() is AccountSelectorFragment }
        val list = activity.findViewById<RecyclerView>(R.id.rv_account_selector)!!
        // RecyclerView creates no child rows until it is measured and laid out. A 1080x1920 frame
        // is enough for both rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Each row's binding is read back from the dataBinding tag on its root view.
        val rows = (0 until list.childCount).map { list.getChildAt(it).getTag(R.id.dataBinding) as AccountItemBinding }
        assertEquals(listOf("Vigo", "Lugo"), rows.map { it.nameText.text.toString() })

        // Tapping the Lugo row selects centre 2. The list is laid out again so the rebound row
        // shows its checked state.
        rows[1].backgroundView.performClick()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, (activity.screen() as AccountSelectorFragment).selectedAccount!!.centerId)
        assertTrue((list.getChildAt(1).getTag(R.id.dataBinding) as AccountItemBinding).radioButton.isChecked)
        (activity.screen() as AccountSelectorFragment).binding.continueButton.performClick()
        waitUntil { activity.startedHome() }
        // Continuing with the second account leaves centre 2 selected and a current member in the
        // session data.
        assertEquals(2, koin.get<CentersDatabaseManager>().selectedCenterId)
        assertNotNull(koin.get<MemberSessionData>().current)
    }

    @Test
    fun chosenAccountPassesTheSettingsChecks() {
        // A temporary password with two centres. This checks that the selector's Continue applies
        // the same settings checks as a single-account launch.
        val cid = member("cid", listOf(1, 2), Settings(temporalPassword = true))
        koin.get<LaunchRepository>().saveCredentials(cid.login, cid.password)
        val activity = launch()
        waitUntil { activity.screen() is AccountSelectorFragment }
        val selector = activity.screen() as AccountSelectorFragment
        // The account is set directly on the fragment rather than by tapping a row.
        selector.selectedAccount = selector.viewModel.accounts[0]
        selector.binding.continueButton.performClick()
        // The temporary password leads to the new-password screen, and home is never started.
        waitUntil { activity.screen() is com.zalnerix.login.fragment.CreateNewPasswordFragment }
        assertFalse(activity.startedHome())
    }

    @Test
    fun settingsRouteByFirstUnmetCheckAndErrors() {
        // Each pair is a member's settings and the first step expected. Together the pairs show
        // the order of checks: a temporary password comes before the terms (PASSWORD), and
        // unaccepted terms come before 2FA. Required 2FA sends the member to its setup, but once
        // TOTP is enabled the member passes on to induction. An answered onboarding reaches HOME.
        val cases = listOf(
            Settings(temporalPassword = true, lopdAccepted = false) to LoginStep.PASSWORD,
            Settings(lopdAccepted = false, twoFactorRequired = true) to LoginStep.TERMS_CONDITIONS,
            Settings(twoFactorRequired = true, onboardingActive = true) to LoginStep.CONFIG_2FA,
            Settings(twoFactorRequired = true, totpEnabled = true, onboardingActive = true) to LoginStep.INDUCTION,
            Settings(onboardingActive = true, onboardingAnswered = true) to LoginStep.HOME,
            Settings(emailVerified = false) to LoginStep.VERIFY_EMAIl
        )
        // Every case gets a fresh member (m0, m1, and so on) and its own launch, while the same
        // Koin container serves all of them.
        cases.forEachIndexed { i, (settings, step) ->
            val m = member("m$i", settings = settings)
            koin.get<LaunchRepository>().saveCredentials(m.login, m.password)
            val activity = launch()
            // Waits for any step screen to appear, or for a step to be recorded on the launch
            // fragment. Steps without a screen of their own, such as HOME, are read from its
            // loginStep.
            waitUntil {
                activity.screen() is VerifyEmailFragment || activity.screen() is InductionFormFragment ||
                    activity.screen() is TermsConditionsFragment || activity.screen() is ConfigVerifyAccess2faFragment ||
                    activity.screen() is LoginFragment ||
                    (activity.screen() as? LaunchFragment)?.viewModel?.loginStep?.value != null
            }
            // The e-mail, terms and induction steps lead on to their screens.
            val reached = when (activity.screen()) {
                is VerifyEmailFragment -> LoginStep.VERIFY_EMAIl
                is InductionFormFragment -> LoginStep.INDUCTION
                is TermsConditionsFragment -> LoginStep.TERMS_CONDITIONS
                is ConfigVerifyAccess2faFragment -> LoginStep.CONFIG_2FA
                is LoginFragment -> LoginStep.PASSWORD
                else -> (activity.screen() as LaunchFragment).viewModel.loginStep.value
            }
            // The settings' text is used as the failure message, so a failing case names itself.
            assertEquals(settings.toString(), step, reached)
        }

        // Centre 1 is replaced by one with a closed message. The next member uses centre 1 by
        // default, so its launch shows that message as a toast and sets no login step.
        StubBackend.centers[0] = StubBackend.Center(1, "Vigo", closedMessage = "Closed for works")
        val closed = member("closed")
        koin.get<LaunchRepository>().saveCredentials(closed.login, closed.password)
        val activity = launch()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Closed for works" }
        assertNull((activity.screen() as LaunchFragment).viewModel.loginStep.value)
    }

    @Test
    fun noStoredCredentialsShowLoginFormWhoseAnswerFitsEachMember() {
        // Six single-centre members (k0 to k5) each expect the answer that fits their settings.
        // One more member with two centres expects the multi-clinic answer.
        val cases = listOf(
            Settings(emailVerified = false) to LoginResponseType.VERIFY_EMAIL,
            Settings(temporalPassword = true) to LoginResponseType.CREATE_NEW_PASSWORD,
            Settings(twoFactorRequired = true) to LoginResponseType.CONFIG_2FA,
            Settings(lopdAccepted = false) to LoginResponseType.ACCEPT_PRIVACY_TERMS,
            Settings(passwordResetRequired = true) to LoginResponseType.RESET_PASSWORD,
            Settings() to LoginResponseType.LOGIN_OK_ONE_CLINIC
        ).mapIndexed { i, (settings, type) -> member("k$i", settings = settings) to type } +
            (member("multi", listOf(1, 2)) to LoginResponseType.LOGIN_OK_MULTI_CLINIC)
        for ((m, type) in cases) {
            val form = login(m.login, m.password)
            // The answers handled inside the navigation graph map to a destination. CONFIG_2FA and
            // LOGIN_OK_ONE_CLINIC map to none and are checked by the activity they start instead.
            val route = mapOf(
                LoginResponseType.VERIFY_EMAIL to R.id.verifyEmailFragment,
                LoginResponseType.CREATE_NEW_PASSWORD to R.id.createNewPasswordFragment,
                LoginResponseType.RESET_PASSWORD to R.id.resetPasswordFragment,
                LoginResponseType.ACCEPT_PRIVACY_TERMS to R.id.termsConditionsFragment,
                LoginResponseType.LOGIN_OK_MULTI_CLINIC to R.id.selectorAccount
            )[type]
            val started = when (type) {
                LoginResponseType.CONFIG_2FA -> ConfigAuthentication2faActivity::class.java.name
                LoginResponseType.LOGIN_OK_ONE_CLINIC -> HomeActivity::class.java.name
                else -> null
            }
            // peekNextStartedActivity leaves the intent in place, unlike nextStartedActivity.
            if (route != null) waitUntil { form.findNavController().currentDestination?.id == route }
            else waitUntil { shadowOf(form.requireActivity()).peekNextStartedActivity()?.component?.className == started }
            // The answer is acted on once: none is left for a view made again.
            assertNull(m.token, form.viewModel.loginResponse.value)
        }
        // k0 exists, but the password is wrong. The form shows the message, and no login response
        // is kept.
        val form = login("k0@mail.test", "wrong")
        waitUntil { form.binding.messageText.text.isNotEmpty() }
        assertEquals("Wrong user or password", form.binding.messageText.text.toString())
        assertNull(form.viewModel.loginResponse.value)
    }

    @Test
    fun privacyTermsConsentLeadsToNextUnmetStepOrShowsItsFailure() {
        // A null next activity marks the case in which the consent is refused.
        val cases = listOf(
            Settings(lopdAccepted = false, twoFactorRequired = true) to ConfigAuthentication2faActivity::class.java.name,
            Settings(lopdAccepted = false) to HomeActivity::class.java.name,
            Settings(lopdAccepted = false) to null
        )
        cases.forEachIndexed { i, (settings, next) ->
            val m = member("t$i", settings = settings)
            // Sets the centre's privacy-terms URL before each login, so the terms screen loads it
            // into its web view.
            StubBackend.centers[0] = StubBackend.Center(1, "Vigo", lopdUrl = "https://vigo.test/lopd")
            // login() clears the stored credentials and launches a new activity, which is read
            // back from the returned form.
            val activity = login(m.login, m.password).requireActivity() as LaunchActivity
            waitUntil { activity.screen() is TermsConditionsFragment }
            val terms = activity.screen() as TermsConditionsFragment
            assertEquals("https://vigo.test/lopd", shadowOf(terms.binding.contentBinding.webView).lastLoadedUrl)
            // The first switch's listener is called with true, as if the switch had been checked.
            terms.binding.contentBinding.firstSwitch.onCheckedChangeListener!!(true)
            // A member gone from the backend has the consent refused.
            if (next == null) StubBackend.members.remove(m)
            terms.binding.acceptButton.performClick()
            if (next == null) {
                // A refused consent is shown as a result screen inside the terms fragment, and
                // this case stops there.
                waitUntil { terms.childFragmentManager.fragments.any { it is ResultScreenFragment } }
                return@forEachIndexed
            }
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            // The member's settings decide what comes after consent: the 2FA setup activity when
            // 2FA is required, otherwise home.
            assertEquals(next, shadowOf(activity).nextStartedActivity.component!!.className)
            // The stub's copy of the member now has lopdAccepted set, so the consent reached the
            // backend.
            assertTrue(StubBackend.members.first { it.token == m.token }.settings.lopdAccepted)
        }
    }

    @Test
    fun twoFactorSetupLeadsToInductionOrHomeAndBackToLoginWhenLeft() {
        // Each pair is a member's settings and the result the 2FA setup activity returns.
        val cases = listOf(
            Settings(twoFactorRequired = true, onboardingActive = true) to Activity.RESULT_OK,
            Settings(twoFactorRequired = true) to Activity.RESULT_OK,
            Settings(twoFactorRequired = true) to Activity.RESULT_CANCELED
        )
        cases.forEachIndexed { i, (settings, result) ->
            val m = member("f$i", settings = settings)
            val activity = login(m.login, m.password).requireActivity() as LaunchActivity
            waitUntil { activity.screen() is ConfigVerifyAccess2faFragment }
            // The 2FA setup is started for a result, and that pending request is taken here.
            val setup = shadowOf(activity).nextStartedActivityForResult
            assertEquals(ConfigAuthentication2faActivity::class.java.name, setup.intent.component!!.className)
            // The chosen result is delivered back to the launch activity, and the looper is idled
            // so the launch activity acts on it.
            shadowOf(activity).receiveResult(setup.intent, result, null)
            shadowOf(Looper.getMainLooper()).idle()
            // A cancelled setup returns to the login form. A successful one goes to induction when
            // onboarding is active, and otherwise home is started.
            when {
                result == Activity.RESULT_CANCELED -> assertTrue(activity.screen() is LoginFragment)
                settings.onboardingActive -> assertTrue(activity.screen() is InductionFormFragment)
                else -> assertTrue(activity.startedHome())
            }
        }
    }

    private fun login(user: String, password: String): LoginFragment {
        // A login that succeeded stored its credentials: each form starts as on a new device.
        ApplicationProvider.getApplicationContext<android.content.Context>().getSharedPreferences("LOGIN_PREFERENCES", 0).edit().clear().commit()
        val activity = launch()
        waitUntil { activity.screen() is LoginFragment }
        val form = activity.screen() as LoginFragment
        form.binding.usernameField.setText(user)
        form.binding.passwordField.setText(password)
        // Returns right after the tap. Callers wait for the answer themselves.
        form.binding.button.performClick()
        return form
    }

    @Test
    fun magicLinkLogsInAndBadOneGivesLoginWithItsMessage() {
        // Member cid accepts the magic link token "link-1".
        member("cid").magicLinks += "link-1"
        // setClass makes the VIEW intent explicit, so Robolectric can build LaunchActivity from
        // it. The token travels as the link's token query parameter.
        fun link(token: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://members.test/login?token=$token"))
            .setClass(ApplicationProvider.getApplicationContext(), LaunchActivity::class.java)
        val activity = launch(link("link-1"))
        waitUntil { activity.startedHome() }
        assertEquals("cid", koin.get<MemberProvider>().token)

        // The same link is refused the second time. Launch then shows the login form, with the
        // username field visible, and a toast.
        val again = launch(link("link-1"))
        waitUntil { again.screen() is LoginFragment }
        assertEquals("The link is not valid or has expired", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, again.findViewById<TextView>(R.id.et_login_username)!!.visibility)
    }
}
