/*
 * Loads the induction form off the main thread and publishes it: on success it stores the form as
 * completeForm and emits both the form and its validity; on error it emits null.
 */
package questionnaires.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import result.ApiResult

class FetchFormDataCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.inductionQuestionnaireRepository.getInductionForm()
        }.also { result ->
            if (result is ApiResult.Success) {
                // This lateinit field must be set before the send coroutine or a questions-valid
                // broadcast reads it.
                viewModel.completeForm = result.data
                viewModel.formResult.setValue(viewModel.completeForm)
                viewModel.questionsValid.setValue(FormMapper.checkQuestionsForm(viewModel.completeForm))
            } else if (result is ApiResult.Error) {
                viewModel.formResult.setValue(null)
            }
        }
    }
}
