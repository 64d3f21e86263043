/*
 * Drives SettingsActivity under Robolectric for member "ana" of centre 1, against the stub
 * backend. The login helper does what launch does: it saves the credentials, selects the account,
 * then fetches the settings and saves them. open builds the activity after that. click idles the
 * main looper before and after a click so that navigation has run, then returns the current
 * screen. waitUntil polls for work done off the main thread. The tests check navigation targets,
 * started activities and values written on the backend member. They also check that sign-off and
 * account deletion clear the stored login, the token and the current account.
 */
package com.zalnerix.settings

import app.result.ResultScreenFragment
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.launch.viewmodel.LaunchRepository
import app.launch.viewmodel.ResultWrapper
import app.settings.binding.TextFieldsBaseBinding
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Member
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.settings.ui.ChangeLanguageFragment
import com.zalnerix.settings.ui.DataAccessSettingsFragment
import com.zalnerix.settings.ui.DataDownloadSettingsFragment
import com.zalnerix.settings.ui.MainSettingsFragment
import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment
import com.zalnerix.settings.ui.PersonalInformationSettingsFragment
import com.zalnerix.settings.ui.SettingsActivity
import data.MemberProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import settings.MemberSessionData
import com.zalnerix.authentication2fa.ui.activities.SettingsAuthValidatorActivity
import com.zalnerix.profile.ui.activities.AppFitSyncActivity
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import com.zalnerix.settings.ui.FacialIdFragment
import settings.SettingsSession

/** The settings screens against the stub backend, for a logged-in member of centre 1. */
@RunWith(RobolectricTestRunner::class)
class SettingsFlowTest {
    /**
     * Read from GlobalContext on every access, so it always reaches the Koin context of the test
     * that is running.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var member: Member

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo")
        // The personal fields are what the personal information test expects to see.
        member = Member(
            "ana", listOf(1), "ana@mail.test", "pw-ana", "Ana",
            personal = StubBackend.Personal(surname = "Souto", postalCode = "36201", city = "Vigo")
        ).also { StubBackend.members += it }
    }

    @After
    fun stop() = stopKoin()

    /** Logs the member in as the launch does: credentials stored, account selected, settings kept. */
    private fun login() {
        koin.get<LaunchRepository>().saveCredentials(member.login, member.password)
        val session = koin.get<MemberSessionData>()
        session.selectAccount(com.zalnerix.common.entities.api.login.Account("ana", 1, "Vigo", "Ana", false))
        // The casts fail the test at once if the fetch does not return a Success holding
        // SettingsData.
        session.saveSettings((runBlocking { session.fetchSettings() } as ResultWrapper.Success).data as SettingsData)
    }

    private fun open(): SettingsActivity {
        login()
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * R.id.fragment is the nav host inside SettingsActivity.
     */
    private fun SettingsActivity.host() = supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
    private fun SettingsActivity.screen(): Fragment = host().childFragmentManager.fragments.last()
    /**
     * Idles first so that earlier navigation has finished and the view exists. Idles afterwards so
     * the click's navigation has run before the current screen is read.
     */
    private fun SettingsActivity.click(id: Int): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen()
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so a start of any other
     * activity is used up and the check returns false.
     */
    private fun SettingsActivity.startedLogin() = shadowOf(this).nextStartedActivity?.component?.className == LaunchActivity::class.java.name

    /**
     * A logout has to clear all three: the stored login, the provider's token and the selected
     * account.
     */
    private fun assertSessionCleared() {
        assertNull(koin.get<LaunchRepository>().storedLogin)
        assertNull(koin.get<MemberProvider>().token)
        assertNull(koin.get<MemberSessionData>().current)
    }

    @Test
    fun hubShowsVersionAndEachButtonOpensItsScreen() {
        val activity = open()
        val hub = activity.screen() as MainSettingsFragment
        assertEquals("Version 1.0.0", hub.binding.appVersionText.text.toString())
        // Access information is shown, and the assistant button stays hidden for a centre created
        // without onBoarding.
        assertEquals(View.VISIBLE, hub.binding.accessInfoButton.visibility)
        assertEquals(View.GONE, hub.binding.assistantConfigButton.visibility)
        val screens = mapOf(
            R.id.btn_settings_privacy_policy to R.id.privacyPolicyFragment,
            R.id.btn_settings_terms_of_use to R.id.termsOfUseSettingsFragment,
            R.id.btn_settings_data_download to R.id.dataDownloadSettingsFragment,
            R.id.btn_settings_delete_account to R.id.deleteAccountSettingsFragment,
            R.id.btn_settings_notification_notice to R.id.notificationNoticesSettingsFragment,
            R.id.btn_settings_access_information to R.id.dataAccessSettingsFragment,
            R.id.btn_settings_personal_information to R.id.personalInformationSettingsFragment,
            R.id.btn_settings_frecuent_questions to R.id.frequentQuestionsFragment,
            R.id.btn_settings_bascule_config to R.id.basculeConfigFragment
        )
        // Pops back after each button so the next one is clicked from the hub again.
        for ((button, destination) in screens) {
            activity.click(button)
            assertEquals(destination, activity.host().navController.currentDestination!!.id)
            activity.host().navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Terms of use opens the generic text screen with its title and body strings.
        activity.click(R.id.btn_settings_terms_of_use)
        assertEquals(activity.getString(R.string.btn_txt_terms_of_use), activity.findViewById<TextView>(R.id.tv_generic_text_title)!!.text.toString())
        assertEquals(activity.getString(R.string.txt_large_generic), activity.findViewById<TextView>(R.id.tv_generic_text_body)!!.text.toString())
    }

    @Test
    fun centreEntriesOpenTwoStepAssistantFaceIdBehindThePasswordAndGoogleFit() {
        // A centre with onBoarding and veldeVio, plus the Google Fit preference set to true, makes
        // the extra buttons appear.
        StubBackend.centers[0] = StubBackend.Center(1, "Vigo", onBoarding = true, veldeVio = true)
        val preferences = koin.get<preferences.SettingsPreferences>().googleFitPreference
        // commit() writes synchronously, so the value is in place before the activity reads it.
        preferences.preferences.edit().putBoolean(preferences.key, true).commit()
        val activity = open()
        activity.click(R.id.btn_auth2fa)
        // Two-step authentication opens its own activity instead of a settings screen.
        assertEquals(SettingsAuthValidatorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.click(R.id.btn_settings_google_fit_survey)
        assertEquals(AppFitSyncActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The induction form also opens inside the settings graph.
        assertTrue(activity.click(R.id.btn_settings_assistant_config) is InductionFormFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        activity.click(R.id.btn_facial_id)
        activity.findViewById<TextView>(R.id.et_confirm_pin)!!.text = "wrong"
        activity.click(R.id.btn_confirm_pin)
        // A wrong password shows the error text and stays on the confirmation screen.
        assertEquals(activity.getString(R.string.txt_confirm_pin_error), activity.findViewById<TextView>(R.id.tv_confirm_pin_error)!!.text.toString())
        activity.findViewById<TextView>(R.id.et_confirm_pin)!!.text = member.password
        // Only the member's real password leads on to FacialIdFragment.
        assertTrue(activity.click(R.id.btn_confirm_pin) is FacialIdFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.screen() is MainSettingsFragment)
    }

    @Test
    fun assistantNotNowTurnsItOffAndClosesSettings() {
        StubBackend.centers[0] = StubBackend.Center(1, "Vigo", onBoarding = true)
        StubBackend.inductionForm += StubBackend.FormPage("You", listOf(StubBackend.Question(1, "Your goal")))
        member.inductionAssistant = true
        val activity = open()
        val form = activity.click(R.id.btn_settings_assistant_config) as InductionFormFragment
        // Waits for the one-page form to load.
        waitUntil { form.binding.tabs.tabCount == 1 }
        form.binding.btnCancel.performClick()
        waitUntil { activity.isFinishing }
        assertFalse(StubBackend.members[0].inductionAssistant)
        // From settings, Not now finishes the activity and starts nothing else, whereas from
        // launch it starts HomeActivity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signOffEndsTheSessionAndOpensLogin() {
        val activity = open()
        activity.click(R.id.btn_settings_sign_off)
        // Sign-off first asks for confirmation in a bottom sheet.
        assertEquals(R.id.endSessionBottomSheet, activity.host().navController.currentDestination!!.id)
        activity.host().childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_end_session)!!.performClick()
        waitUntil { activity.startedLogin() }
        // The backend must have recorded the logout before the local session is cleared.
        assertTrue(StubBackend.members[0].loggedOut)
        assertSessionCleared()
    }

    @Test
    fun signOffRefusedShowsItsErrorAndKeepsTheSession() {
        val activity = open()
        activity.click(R.id.btn_settings_sign_off)
        // With no members left, the backend refuses the logout.
        StubBackend.members.clear()
        activity.host().childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btn_end_session)!!.performClick()
        val settings = activity.host().childFragmentManager.fragments.first { it is MainSettingsFragment }
        // The refusal shows a result screen tagged RESULT_LOGOUT in the hub's child fragment
        // manager.
        waitUntil { settings.childFragmentManager.findFragmentByTag("RESULT_LOGOUT") != null }
        assertFalse(activity.startedLogin())
    }

    @Test
    fun deleteAccountBroadcastEndsTheSessionAndOpensLogin() {
        val activity = open()
        // The broadcast is limited to the app's own package.
        activity.sendBroadcast(Intent("com.Zaltalin.TgApp.DELETE_ACCOUNT").setPackage(activity.packageName))
        waitUntil { activity.startedLogin() }
        assertSessionCleared()
    }

    @Test
    fun changePasswordNeedsTheRightCurrentOne() {
        val activity = open()
        val screen = activity.click(R.id.btn_settings_access_information) as DataAccessSettingsFragment
        with(screen.binding) {
            // Disabled until the current password, the new one and its repeat are all filled in.
            assertFalse(mbCreatePassword.isEnabled)
            tePasswordCurrent.setText("wrong")
            tePasswordNew.setText("new-pw")
            tePasswordRepeat.setText("new-pw")
            assertTrue(mbCreatePassword.isEnabled)
            mbCreatePassword.performClick()
            waitUntil { screen.childFragmentManager.findFragmentByTag("RESULT_UPDATE_PASSWORD") != null }
            // A wrong current password gives an ERROR result and leaves the stored password as it
            // was.
            assertEquals(LevelResultScreen.ERROR, (screen.childFragmentManager.findFragmentByTag("RESULT_UPDATE_PASSWORD") as ResultScreenFragment).resultData!!.level)
            assertEquals("pw-ana", member.password)
            (screen.childFragmentManager.findFragmentByTag("RESULT_UPDATE_PASSWORD") as ResultScreenFragment).dismissNow()

            tePasswordCurrent.setText("pw-ana")
            mbCreatePassword.performClick()
            waitUntil { screen.childFragmentManager.findFragmentByTag("RESULT_UPDATE_PASSWORD") != null }
            // With the right current password, the backend's password becomes the new one.
            assertEquals("new-pw", member.password)
            (screen.childFragmentManager.findFragmentByTag("RESULT_UPDATE_PASSWORD") as ResultScreenFragment).resultData!!.listener1!!.onAction()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.host().childFragmentManager.fragments.last() is MainSettingsFragment)
        }
    }

    @Test
    fun notificationSwitchesAreSentAndSurviveARestart() {
        val activity = open()
        val screen = activity.click(R.id.btn_settings_notification_notice) as NotificationNoticesSettingsFragment
        // The binding is kept as a view tag under R.id.dataBinding.
        val binding = screen.view!!.getTag(R.id.dataBinding) as app.settings.binding.NotificationsBaseBinding
        assertFalse(binding.secondSwitch.isChecked())
        // The switch's listener is invoked directly with true instead of clicking the switch.
        binding.secondSwitch.onCheckedChangeListener!!.invoke(true)
        waitUntil { member.notifications["notifications"] == true }
        // Only the "notifications" key changes; "polls" is still false.
        assertEquals(false, member.notifications["polls"])

        activity.finish()
        // A new activity is built without logging in again, so the switch states have to come back
        // from what was stored and sent.
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val restarted = again.click(R.id.btn_settings_notification_notice)
        val rebound = restarted.view!!.getTag(R.id.dataBinding) as app.settings.binding.NotificationsBaseBinding
        assertTrue(rebound.secondSwitch.isChecked())
        assertFalse(rebound.firstSwitch.isChecked())
    }

    @Test
    fun personalInformationShowsTheMembersData() {
        val activity = open()
        val screen = activity.click(R.id.btn_settings_personal_information) as PersonalInformationSettingsFragment
        val binding = screen.view!!.getTag(R.id.dataBinding) as TextFieldsBaseBinding
        // Waits for the loading frame to go and for the last field to be filled in.
        waitUntil { binding.loadingFrame.visibility == View.GONE && binding.textInput7.text!!.isNotEmpty() }
        assertEquals("Ana", binding.textInput1.text.toString())
        assertEquals("Souto", binding.textInput2.text.toString())
        assertEquals("ana@mail.test", binding.textInput3.text.toString())
        // The postal code and city are joined by a space: "36201" and "Vigo" give "36201 Vigo".
        assertEquals("36201 Vigo", binding.textInput7.text.toString())
    }

    @Test
    fun dataDownloadRequestIsAcknowledged() {
        val activity = open()
        val screen = activity.click(R.id.btn_settings_data_download) as DataDownloadSettingsFragment
        screen.binding.button.performClick()
        waitUntil { screen.binding.tvSuccess.visibility == View.VISIBLE }
        // A single click sends exactly one download request.
        assertEquals(1, member.dataDownloads)
        assertEquals(View.GONE, screen.binding.tvError.visibility)
    }

    @Test
    fun languageChangeIsSentAndStored() {
        StubBackend.languages += listOf(StubBackend.Language(1, "Galego"), StubBackend.Language(2, "English"))
        val activity = open()
        val screen = activity.click(R.id.btn_settings_change_language) as ChangeLanguageFragment
        waitUntil { screen.adapter != null }
        assertEquals(View.GONE, screen.binding.loadingView.visibility)
        // Measuring and laying out the list makes it create child views that can be clicked.
        screen.binding.languageList.measure(0, 0); screen.binding.languageList.layout(0, 0, 1080, 1920)
        (screen.binding.languageList.getChildAt(1) as CheckedTextView).performClick()
        // The chosen id has to reach both the local SettingsSession and the backend member.
        waitUntil { koin.get<SettingsSession>().languageId == 2 }
        assertEquals(2, member.languageId)
    }

    @Test
    fun scaleSettingsAreShownAndSaved() {
        // copy replaces the backend entry with a member who has a birthdate and a height.
        member = member.copy(personal = member.personal.copy(birthdate = "1990-05-17"), health = StubBackend.Health(heightCm = 170.0))
        StubBackend.members[0] = member
        val activity = open()
        val screen = activity.click(R.id.btn_settings_bascule_config) as com.zalnerix.settings.ui.BasculeConfigFragment
        waitUntil { screen.binding.btnSave.isEnabled }
        // The stored "1990-05-17" is shown as "17/05/1990".
        assertEquals("17/05/1990", screen.binding.etBirthdate.text.toString())
        assertEquals("170.0", screen.binding.etHeight.text.toString())
        assertEquals(activity.getString(R.string.txt_male_gender), screen.binding.actvGender.text.toString())
        screen.binding.etHeight.setText("")
        // An empty height disables saving.
        assertFalse(screen.binding.btnSave.isEnabled)
        screen.binding.etHeight.setText("172")
        // Position 2 is saved as activityLevel 3.0, one more than the position.
        screen.binding.actvTrainingFrequency.onItemClickListener.onItemClick(null, null, 2, 2)
        screen.binding.btnSave.performClick()
        // Saving returns to the hub.
        waitUntil { activity.host().childFragmentManager.fragments.last() is MainSettingsFragment }
        assertEquals(3.0, member.bascule["activityLevel"])
        assertEquals(172.0, member.bascule["height"])
    }

    @Test
    fun scaleSettingsShowAnImperialHeightInFeetAndInches() {
        member = member.copy(personal = member.personal.copy(birthdate = "1990-05-17"), health = StubBackend.Health(heightCm = 208.3, imperial = true))
        StubBackend.members[0] = member
        val screen = open().click(R.id.btn_settings_bascule_config) as com.zalnerix.settings.ui.BasculeConfigFragment
        waitUntil { screen.binding.btnSave.isEnabled }
        // 208.3 cm is 82 inches (208.3 / 2.54 = 82.0), which shows as 6 feet and 10 inches.
        assertEquals("6" to "10", screen.binding.etHeightFeet.text.toString() to screen.binding.etHeightInches.text.toString())
    }
}
