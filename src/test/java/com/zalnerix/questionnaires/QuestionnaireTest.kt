/*
 * Hosts QuestionnaireFragment in a plain FragmentActivity with idQuestionnaire 5, the id of the
 * stub's only questionnaire. The member token is set to "ana", the key under which the stub files
 * that member's answers. Because loading and sending run in the background, waitUntil alternates
 * looper idling and short sleeps until a condition holds. The test answers a page bound through
 * the pager's adapter, moves on to the send layout, sends, and checks that the activity finishes
 * and the backend holds the answers.
 */
package com.zalnerix.questionnaires

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Center
import backend.StubBackend.FormPage
import backend.StubBackend.Member
import backend.StubBackend.Question
import backend.StubBackend.Questionnaire
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment
import data.MemberProvider
import forms.InductionPagesAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A questionnaire picked from the list, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireTest {
    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += Center(1, "Vigo")
        StubBackend.members += Member("ana", listOf(1))
        // A single page with one required question, id 3, that has two options, so next stays
        // disabled until it is answered.
        StubBackend.questionnaires += Questionnaire(5, "Habits",
            listOf(FormPage("Habits", listOf(Question(3, "Do you train?", required = true, options = listOf("Yes", "No"))))))
        // The token is set directly; no login screen is involved.
        GlobalContext.get().get<MemberProvider>().token = "ana"
    }

    @After
    fun stop() = stopKoin()

    /**
     * Up to 250 rounds of idle, check and 20 ms sleep, then the test fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun answeredQuestionnaireIsSentAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = QuestionnaireFragment().apply { arguments = bundleOf("idQuestionnaire" to 5) }
        // commitNow attaches the fragment synchronously, so its binding can be read on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pager = fragment.binding.pager.pager
        // The pager gets its adapter only after the questionnaire has loaded.
        waitUntil { pager.adapter != null }
        assertFalse(fragment.binding.nextButton.isEnabled)

        val adapter = pager.adapter as InductionPagesAdapter
        // Builds and binds the first page through the adapter instead of waiting for layout. Child
        // 1 of the page is the question's RadioGroup.
        val page = adapter.onCreateViewHolder(pager, 0).also { adapter.onBindViewHolder(it, 0) }.page
        ((page.getChildAt(1) as RadioGroup).getChildAt(0) as RadioButton).isChecked = true
        // Enabling next can trail the check, so the test polls for it.
        waitUntil { fragment.binding.nextButton.isEnabled }
        fragment.binding.nextButton.performClick()
        // Next on the only page shows the send layout rather than another page.
        assertEquals(View.VISIBLE, fragment.binding.layoutSend.root.visibility)

        fragment.binding.layoutSend.btnSend.performClick()
        waitUntil { activity.isFinishing }
        // The answers are stored under the member's token: question 3 → "Yes".
        assertEquals(mapOf(3 to "Yes"), StubBackend.questionnaires[0].answers["ana"])
    }
}
