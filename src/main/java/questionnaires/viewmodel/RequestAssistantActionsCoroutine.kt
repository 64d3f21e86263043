package questionnaires.viewmodel

import kotlinx.coroutines.p0_2
import kotlinx.coroutines.withContext
import result.ApiResult

class RequestAssistantActionsCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        withContext(p0_2.c) {
            viewModel.inductionAssistantRepository.getInductionAssistantActions()
        }.also { result ->
            if (result is ApiResult.Success) {
                // assistantActions gets the data on Success and null on Error; other results leave
                // it untouched.
                viewModel.assistantActions.k(result.data)
            } else if (result is ApiResult.Error) {
                viewModel.assistantActions.k(null)
            }
        }
    }
}
