/*
 * Builds the bottom of a video-call feedback poll and the two click handlers behind its buttons.
 * The send handler reads the chosen value from the shared poll state when it is clicked, not when
 * the screen is built. It then turns that value into an answer request for the poll's first
 * question. The skip handler only forwards the poll id.
 */
package app.poll

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.util.Footer
import app.util.PrimaryButton
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import poll.PollUiState

/**
 * The video-call feedback poll's foot: the send-feedback action, which stays off until a value is
 * chosen, the skip-videocall action, the footer and a bottom spacer.
 */
@Composable
fun FeedbackPollItem(
    primaryColor: Long,
    secondaryColor: Long,
    pollState: State<PollUiState>,
    onSendAnswer: (ParamsAnswerPoll) -> Unit,
    pollItem: PollDataItem,
    onSkipVideoCall: (String) -> Unit
) {
    val modifier = Modifier
    // The context is captured here because the send handler needs it to show its error toast
    // outside composition.
    val context = LocalContext.current
    // Any value of zero or below leaves the send button disabled, so 0 means nothing is chosen
    // yet.
    val granular = pollState.value.selectedValue > 0
    // The handler holds the State object itself, so it reads selectedValue at click time and not a
    // copy taken during composition.
    PrimaryButton(
        modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
        text = stringResource(R.string.txt_send_feedback),
        backgroundColor = Color(primaryColor),
        contentColor = Color(secondaryColor),
        enabled = granular,
        onClick = SendFeedbackAction(onSendAnswer, pollItem, context, pollState)
    )
    ActionButton(
        modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 28.dp),
        text = stringResource(R.string.btn_txt_skip_videocall),
        onClick = SkipPollAction(onSkipVideoCall, pollItem),
        enabled = true,
        color = Color(primaryColor)
    )
    Footer()
    Spacer(modifier.height(12.dp))
}

/** Sends the first question's answer whose icon is the chosen value; with none, a short error. */
class SendFeedbackAction(
    val onSendAnswer: (ParamsAnswerPoll) -> Unit,
    val pollItem: PollDataItem,
    val context: Context,
    val pollState: State<PollUiState>
) : () -> Unit {
    override fun invoke() {
        // Only the first question is answered, and first() throws if the poll has no questions.
        val question = pollItem.questions.first()
        // The chosen value is matched against each answer's icon field. For example, selectedValue
        // 3 picks the first answer whose icon is 3. If none matches, a toast is shown and nothing
        // is sent.
        val answer = question.answers.firstOrNull { it.icon == pollState.value.selectedValue }
            ?: return Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        // The request carries the poll id and a list with exactly one pair, made of the matched
        // answer's id and the question's id.
        onSendAnswer(ParamsAnswerPoll(pollItem.idPoll, arrayListOf(QuestionAndAnswer("", answer.idAnswer, question.idQuestion))))
    }
}

/** Skips the poll, reporting its id. */
class SkipPollAction(val onSkipVideoCall: (String) -> Unit, val pollItem: PollDataItem) : () -> Unit {
    /**
     * Skipping reports only the poll id.
     */
    override fun invoke() = onSkipVideoCall(pollItem.idPoll)
}
