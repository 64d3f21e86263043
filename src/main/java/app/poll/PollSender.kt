package app.poll

import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll

/** Hands an answer that the members API received on to the screen. */
class PollSender(val onSendPoll: (ParamsAnswerPoll) -> Unit)
