package questionnaires.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ApiResult

class RequestAssistantActionsCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.inductionAssistantRepository.getInductionAssistantActions()
        }.also { result ->
            if (result is ApiResult.Success) {
                // assistantActions gets the data on Success and null on Error; other results leave
                // it untouched.
                viewModel.assistantActions.setValue(result.data)
            } else if (result is ApiResult.Error) {
                viewModel.assistantActions.setValue(null)
            }
        }
    }
}
