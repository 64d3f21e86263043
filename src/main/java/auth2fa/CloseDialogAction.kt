/*
 * Clears all six code digits and publishes an idle state holding a copy of them.
 */
package auth2fa

class CloseDialogAction(private val viewModel: Login2FAViewModel) {

    fun run() {
        viewModel.digits = ArrayList(List(6) { "" })
        viewModel.uiState.value = Login2FAViewModel.Login2FAUiState(digits = ArrayList(viewModel.digits))
    }
}
