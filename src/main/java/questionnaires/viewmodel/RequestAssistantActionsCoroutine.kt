/*
 * Fetches the assistant's task list on IO and publishes it with a completion percentage; an error
 * publishes null and leaves the progress untouched.
 */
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
                viewModel.assistantActions.setValue(result.data)
                // Integer percent: 3 of 4 done gives 75 and 1 of 3 gives 33; an empty list divides
                // by 1, giving 0.
                viewModel.assistantProgress.setValue(result.data.count { it.completed } * 100 / result.data.size.coerceAtLeast(1))
            } else if (result is ApiResult.Error) {
                viewModel.assistantActions.setValue(null)
            }
        }
    }
}
