package briviria

class CloseDialogAction(private val viewModel: BriviRiaViewModel) {

    fun run() {
        // Clearing starts a fresh state, so loading and both error flags are dropped too.
        viewModel.digits = ArrayList(List(6) { "" })
        viewModel.uiState.value = BriviRiaViewModel.Login2FAUiStateUiState(digits = ArrayList(viewModel.digits))
    }
}
