package induction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import questionnaires.viewmodel.InductionFormViewModel

/** Turns the induction assistant on once the form is sent; the screen then shows the assistant's tasks. */
class InductionAssistantCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.checkPropertyPermissionRepository.setInductionAssistantEnabled(true)
        }
        viewModel.assistantEnabled.setValue(Unit)
    }
}
