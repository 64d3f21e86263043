package questionnaires.viewmodel

import kotlinx.coroutines.p0_2
import kotlinx.coroutines.withContext
import result.ApiResult

class FetchFormDataCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        withContext(p0_2.c) {
            viewModel.inductionQuestionnaireRepository.getInductionForm()
        }.also { result ->
            if (result is ApiResult.Success) {
                // The form is stored before formResult gets it, so observers can read
                // completeForm. Error gives formResult null.
                viewModel.completeForm = result.data
                viewModel.formResult.k(viewModel.completeForm)
            } else if (result is ApiResult.Error) {
                viewModel.formResult.k(null)
            }
        }
    }
}
