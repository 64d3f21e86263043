/*
 * Runs the launch through to the induction questionnaire against the stub backend. Credentials are
 * stored first, and the member's settings have onboarding active, so LaunchActivity is expected to
 * reach InductionFormFragment once its background work is done. Because that work runs off the
 * main thread, waitUntil alternates looper idling and short sleeps until a condition holds. The
 * pages are built through the pager's adapter and answered in place. The tests then check the
 * answers and flags written on the backend member, the assistant task list, and the move to
 * HomeActivity.
 */
package com.zalnerix.questionnaires

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.launch.viewmodel.LaunchRepository
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.FormPage
import backend.StubBackend.Member
import backend.StubBackend.Question
import backend.StubBackend.Settings
import com.proyecto.maisqueauga.R
import com.zalnerix.home.HomeActivity
import com.zalnerix.inductionassistant.ui.fragments.InductionAssistantListFragment
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import forms.InductionPagesAdapter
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

/** The induction questionnaire that launch leads to, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class InductionFlowTest {
    /**
     * Added to StubBackend.members in setUp; the test reads inductionAnswers from this same object
     * after sending.
     */
    private lateinit var member: Member

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo")
        // The first page has a required question 1 and an optional question 2. The second page has
        // a required question 3 with two options, so the form shows two tabs.
        StubBackend.inductionForm += listOf(
            FormPage("You", listOf(Question(1, "Your goal", required = true), Question(2, "Injuries"))),
            FormPage("Habits", listOf(Question(3, "Do you train?", required = true, options = listOf("Yes", "No"))))
        )
        // assistantTasks and assistantTaskNames pair up by position, so "Book a class" is done and
        // "Meet your coach" is not.
        member = Member("ana", listOf(1), "ana@mail.test", "pw", "Ana",
            Settings(twoFactorRequired = true, totpEnabled = true, onboardingActive = true),
            assistantTasks = listOf(true, false), assistantTaskNames = listOf("Book a class", "Meet your coach"))
        StubBackend.members += member
    }

    @After
    fun stop() = stopKoin()

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds of sleeping, then fails. The
     * sleep lets background threads progress, and idle runs whatever they posted to the main
     * thread.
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
     * The current launch screen is the last child of the nav host.
     */
    private fun LaunchActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment).childFragmentManager.fragments.last()

    private fun launchForm(): Pair<LaunchActivity, InductionFormFragment> {
        // Credentials are saved before the activity is built so that launch starts with them in
        // place.
        GlobalContext.get().get<LaunchRepository>().saveCredentials(member.login, member.password)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Waits until the form is current and its R.id.content view is shown.
        waitUntil { activity.screen() is InductionFormFragment && activity.findViewById<android.view.View>(R.id.content)?.isShown == true }
        return activity to activity.screen() as InductionFormFragment
    }

    /**
     * Creates and binds a page holder through the adapter instead of waiting for the ViewPager to
     * lay it out. On each page, child 1 is the input the test answers.
     */
    private fun page(form: InductionFormFragment, position: Int) = (form.binding.pager.adapter as InductionPagesAdapter).let { adapter ->
        adapter.onCreateViewHolder(form.binding.pager, 0).also { adapter.onBindViewHolder(it, position) }.page
    }

    @Test
    fun continueWaitsForRequiredAnswersThenSendsThemAndShowsTheAssistantTasks() {
        val (activity, form) = launchForm()
        assertEquals(2, form.binding.tabs.tabCount)
        assertFalse(form.binding.btnContinue.isEnabled)

        (page(form, 0).getChildAt(1) as EditText).setText("Lose weight")
        shadowOf(Looper.getMainLooper()).idle()
        // Still disabled, because the required question 3 on the second page has no answer yet.
        assertFalse(form.binding.btnContinue.isEnabled)
        ((page(form, 1).getChildAt(1) as RadioGroup).getChildAt(0) as RadioButton).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.binding.btnContinue.isEnabled)

        form.binding.btnContinue.performClick()
        waitUntil { activity.screen() is InductionAssistantListFragment && activity.findViewById<android.view.View>(R.id.layout_content)?.isShown == true }
        // Only answered questions are sent: 1 → "Lose weight" and 3 → "Yes". The optional question
        // 2 is left out.
        assertEquals(mapOf(1 to "Lose weight", 3 to "Yes"), member.inductionAnswers)
        // Sending marks onboarding as answered and turns the assistant on for the member.
        assertTrue(StubBackend.members[0].settings.onboardingAnswered && StubBackend.members[0].inductionAssistant)
        val tasks = (activity.screen() as InductionAssistantListFragment).binding.layoutContent
        // Each checkbox shows a task name and its done flag, in the backend's order.
        assertEquals(listOf("Book a class" to true, "Meet your coach" to false),
            (0 until tasks.childCount).map { (tasks.getChildAt(it) as CheckBox).let { box -> box.text.toString() to box.isChecked } })
        activity.findViewById<android.view.View>(R.id.btn_induction_assistant_continue)!!.performClick()
        // Continuing from the task list starts HomeActivity and finishes launch.
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notNowTurnsTheAssistantOffAndGoesHome() {
        // The assistant starts switched on, so the test can see Not now turn it off.
        member.inductionAssistant = true
        val (activity, form) = launchForm()
        form.binding.btnCancel.performClick()
        waitUntil { activity.isFinishing }
        assertFalse(StubBackend.members[0].inductionAssistant)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
