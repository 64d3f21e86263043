package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.workout.superserie.answer
import androidx.lifecycle.viewModelScope
import app.poll.PollApi
import app.poll.PollSender
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.ApiResult
import poll.PollUiState

/** A poll being answered: [poll], the value chosen on it, and sending answers to the members API. */
class PollViewModel(private val api: PollApi) : ViewModel() {
    var poll: PollDataItem? = null
    val uiState = MutableStateFlow(PollUiState())
    /** The member's first poll still to answer, once loaded. */
    val pending = MutableLiveData<PollDataItem?>()

    fun load() {
        viewModelScope.launch { pending.value = answer { api.pending() }?.firstOrNull() }
    }

    fun select(value: Int) {
        uiState.value = PollUiState(value)
    }

    /** True once the members API has the answer. */
    suspend fun send(params: ParamsAnswerPoll) = ApiResult.of { api.answer(params) } is ApiResult.Success

    fun sendPoll(params: ParamsAnswerPoll) {
        viewModelScope.launch { send(params) }
    }
}

/** Sends the answer whose icon is the chosen value, if one is chosen, and hands it to [sender] once received. */
suspend fun sendPollCoroutine(sender: PollSender, viewModel: PollViewModel) {
    val poll = viewModel.poll ?: return
    val question = poll.questions.first()
    val answer = question.answers.firstOrNull { it.icon == viewModel.uiState.value.selectedValue } ?: return
    val params = ParamsAnswerPoll(poll.idPoll, arrayListOf(QuestionAndAnswer("", answer.idAnswer, question.idQuestion)))
    if (viewModel.send(params)) sender.onSendPoll(params)
}
