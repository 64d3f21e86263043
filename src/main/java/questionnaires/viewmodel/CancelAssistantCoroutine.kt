/*
 * Turns the induction assistant off on the IO dispatcher, then, back on the caller's context,
 * emits false on formSent.
 */
package questionnaires.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelAssistantCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.checkPropertyPermissionRepository.setInductionAssistantEnabled(false)
        }
        viewModel.formSent.setValue(false)
    }
}
