/*
 * Stores one digit in a slot of the view model, then publishes a fresh UI state built from the
 * slots.
 */
package auth2fa

class UpdateCodeStringAction(
    private val viewModel: Login2FAViewModel,
    private val index: Int,
    private val digit: String
) {

    fun run() {
        // index must be 0..5, or ArrayList throws IndexOutOfBoundsException.
        viewModel.digits[index] = digit
        // The copied list keeps later slot edits out of this state.
        viewModel.uiState.value =
            Login2FAViewModel.Login2FAUiState(digits = ArrayList(viewModel.digits))
    }
}
