package com.zalnerix.common.entities.uimodel.questionnaires

/** A question of a form: free text, or one of its [options]; [answer] holds what the member gave. */
data class FormQuestion(val id: Int, val text: String, val required: Boolean, val options: List<String>?, var answer: String?)

data class FormPage(val title: String, val questions: List<FormQuestion>)

/** Reads a form's answers: whether they are complete, and the body that sends them. */
object FormMapper {
    data class CompleteForm(val pages: List<FormPage>)

    /** True when every required question of every page has an answer. */
    fun checkQuestionsForm(completeForm: CompleteForm): Boolean =
        completeForm.pages.all { page -> page.questions.all { !it.required || !it.answer.isNullOrBlank() } }

    /** The answers given, each with its question's id. */
    fun getResultInductionForm(pages: List<FormPage>): Map<String, Any> = mapOf("answers" to
        pages.flatMap { it.questions }.filter { !it.answer.isNullOrBlank() }.map { mapOf("questionId" to it.id, "answer" to it.answer!!) })
}
