/*
 * Drives the poll screens against StubBackend: PollContent with its slider, FeedbackPollItem fed
 * by PollViewModel's uiState, SendPollAction on the view model, and the pending poll that
 * HomeActivity shows. The member holds poll p1 with question 5 and answers 1..10. The stub records
 * each answer in member.pollAnswers, which the tests poll for because sending finishes after the
 * click.
 */
package app.poll

import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollAnswer
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.PollQuestion
import com.zalnerix.common.entities.api.reward.RewardsAppSetting
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.MemberSessionData
import viewmodel.PollViewModel

/** The NPS poll and the poll sent from the view model's choice, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class PollTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Answer value n has id 100 + n, so value 4 is sent as idAnswer 104.
     */
    private val poll = PollDataItem("p1", listOf(PollQuestion(5, (1..10).map { PollAnswer(it, 100 + it) })))
    /**
     * The stub's copy of the poll carries the same value-to-id map.
     */
    private val member = StubBackend.Member("ana", listOf(1), polls = listOf(StubBackend.Poll("p1", 5, (1..10).associateWith { 100 + it })))
    private lateinit var viewModel: PollViewModel

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo")
        StubBackend.members += member
        GlobalContext.get().get<MemberSessionData>().selectAccount(Account("ana", 1, "Vigo", "Ana", false))
        // The view model comes from Koin after the account is selected.
        viewModel = GlobalContext.get().get()
    }

    @After
    fun stop() = stopKoin()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * Counts the answer requests the stub has received, to prove that a call sent nothing.
     */
    private fun answersSent() = StubBackend.requests.count { it.path == "/api/polls/answer" }

    @Test
    fun npsPollSendsTheChosenWholeValueAndSkipSendsNothing() {
        var skipped: String? = null
        compose.setContent {
            PollContent("Vigo", poll, {}, viewModel::sendPoll, { skipped = it }, RewardsAppSetting(false, 0), Color.Blue, Color.White)
        }
        // Send stays disabled until a value is chosen.
        compose.onNodeWithText("Send").assertIsNotEnabled()
        compose.onNodeWithText("Skip survey").performClick()
        assertEquals("p1", skipped)
        assertEquals(0, answersSent())

        // Sets the slider to 6.6; the stored answer is 7, so the value is rounded to the nearest
        // whole number before sending.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(6.6f) }
        compose.onNodeWithText("Send").performClick()
        waitUntil { member.pollAnswers.isNotEmpty() }
        assertEquals(listOf(StubBackend.PollAnswer("p1", 7)), member.pollAnswers)
    }

    @Test
    fun sendPollActionSendsOnlyOnceAValueIsChosen() {
        val received = mutableListOf<ParamsAnswerPoll>()
        viewModel.poll = poll
        // With no value selected the action sends no request, even after the looper runs.
        SendPollAction(viewModel) { received += it }()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, answersSent())

        viewModel.select(4)
        SendPollAction(viewModel) { received += it }()
        waitUntil { received.isNotEmpty() }
        assertEquals(listOf(StubBackend.PollAnswer("p1", 4)), member.pollAnswers)
        // The callback receives the params that were sent: value 4 became answer id 104.
        assertEquals(104, received.single().questionsAndAnswers.single().idAnswer)
    }

    @Test
    fun feedbackPollSendsOnlyAfterAChoice() {
        var skipped: String? = null
        compose.setContent {
            // Colours are passed as ARGB longs, opaque blue and white here.
            FeedbackPollItem(0xFF0000FF, 0xFFFFFFFF, viewModel.uiState.collectAsState(), viewModel::sendPoll, poll) { skipped = it }
        }
        compose.onNodeWithText("Send feedback").assertIsNotEnabled()
        compose.onNodeWithText("Skip").performClick()
        assertEquals("p1", skipped)

        // Selecting on the view model enables the button through the collected uiState.
        viewModel.select(3)
        compose.onNodeWithText("Send feedback").performClick()
        waitUntil { member.pollAnswers.isNotEmpty() }
        assertEquals(listOf(StubBackend.PollAnswer("p1", 3)), member.pollAnswers)
    }

    @Test
    fun aPendingPollShowsOverTheHomeAndItsAnswerReachesTheStub() {
        val home = Robolectric.buildActivity(com.zalnerix.home.HomeActivity::class.java).setup().get()
        // The home screen asks the stub for pending polls, and the Send button appears once the
        // poll is composed.
        waitUntil { StubBackend.requests.any { it.path == "/api/polls/pending" } }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Send")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(9f) }
        compose.onNodeWithText("Send").performClick()
        waitUntil { member.pollAnswers.isNotEmpty() }
        assertEquals(listOf(StubBackend.PollAnswer("p1", 9)), member.pollAnswers)
        // Answering the poll leaves the home activity running.
        assertTrue(!home.isFinishing)
    }
}
