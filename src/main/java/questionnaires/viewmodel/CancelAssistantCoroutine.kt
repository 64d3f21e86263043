package questionnaires.viewmodel

import kotlinx.coroutines.p0_2
import kotlinx.coroutines.withContext

class CancelAssistantCoroutine(private val viewModel: InductionFormViewModel) {
    suspend operator fun invoke() {
        withContext(p0_2.c) {
            viewModel.checkPropertyPermissionRepository.setInductionAssistantEnabled(false)
        }
        // formSent gets false only after the repository call has returned.
        viewModel.formSent.k(false)
    }
}
