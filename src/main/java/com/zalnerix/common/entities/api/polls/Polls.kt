package com.zalnerix.common.entities.api.polls

/** A poll to answer: its questions, each with answers keyed by their icon value. */
data class PollDataItem(val idPoll: String, val questions: List<PollQuestion>)

data class PollQuestion(val idQuestion: Int, val answers: List<PollAnswer>)

data class PollAnswer(val icon: Int, val idAnswer: Int)

/** What the members API receives for a poll: one answer per question. */
data class ParamsAnswerPoll(val pollId: String, val questionsAndAnswers: ArrayList<QuestionAndAnswer>)

data class QuestionAndAnswer(val text: String, val idAnswer: Int, val idQuestion: Int)
