/*
 * Function object whose invoke wraps onSendPoll in a PollSender and launches sendPollCoroutine on
 * the view model's scope. It returns immediately, and the coroutine is cancelled when that scope
 * ends.
 */
package app.poll

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import kotlinx.coroutines.launch
import viewmodel.PollViewModel
import viewmodel.sendPollCoroutine

class SendPollAction(
    val viewModel: PollViewModel,
    val onSendPoll: (paramsAnswerPoll: ParamsAnswerPoll) -> Unit
) : () -> Unit {

    override fun invoke() {
        val sender = PollSender(onSendPoll)
        viewModel.viewModelScope.launch {
            sendPollCoroutine(
                sender,
                viewModel
            )
        }
    }
}
