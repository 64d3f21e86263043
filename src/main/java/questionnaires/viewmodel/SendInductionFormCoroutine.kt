/*
 * Converts the fetched form's pages into the result payload, sends it on IO, and emits true on
 * formSent only for a success.
 */
package questionnaires.viewmodel

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiResult

class SendInductionFormCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        // Requires a prior successful fetch; otherwise this lateinit read throws.
        val completeForm = viewModel.completeForm
        val resultInductionForm = FormMapper.getResultInductionForm(completeForm.pages)
        val result = withContext(Dispatchers.IO) {
            viewModel.inductionQuestionnaireRepository.sendInductionForm(resultInductionForm)
        }
        viewModel.formSent.setValue(result is ApiResult.Success)
    }
}
