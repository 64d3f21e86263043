package briviria

class UpdateCodeStringAction(
    private val viewModel: BriviRiaViewModel,
    private val index: Int,
    private val digit: String
) {

    fun run() {
        // index must be 0..5, or ArrayList throws IndexOutOfBoundsException.
        viewModel.digits[index] = digit
        viewModel.uiState.value =
            BriviRiaViewModel.Login2FAUiStateUiState(digits = ArrayList(viewModel.digits))
    }
}
