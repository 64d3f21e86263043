/*
 * Sends the entered digits as one code string together with the temporary account's token, and
 * turns the reply into UI state for the view model. run first publishes a loading state, then
 * performs the request on the IO dispatcher. On success it resets the state to the current digits
 * and passes the accounts of the account's center to the callback. On failure it sets
 * codeValidError only for error code 13000 and responseError otherwise.
 */
package auth2fa

import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResult

class Login2FAExchangeAction(
    private val viewModel: Login2FAViewModel,
    private val onResult: (List<Account>) -> Unit
) {

    /**
     * Joins the digit strings with no separator, so "1","2","3" are sent as "123"; an empty slot
     * simply drops out.
     */
    private class Login2FARequest(private val viewModel: Login2FAViewModel) {
        suspend fun run() = with(viewModel) {
            auth2FARepository.login2FAExchange(
                account.token,
                digits.joinToString("") { it }
            )
        }
    }

    suspend fun run() {
        viewModel.uiState.value = Login2FAViewModel.Login2FAUiState(loading = true)
        when (val request = withContext(Dispatchers.IO) { Login2FARequest(viewModel).run() }) {
            is ApiResult.Success -> {
                // Clears the loading flag before the callback runs; a null responseData then
                // overrides this with responseError.
                viewModel.uiState.value =
                    Login2FAViewModel.Login2FAUiState(digits = ArrayList(viewModel.digits))

                // Only the accounts of the temporal account's center are passed on
                val userClubList = request.data.responseData?.filter {
                    it.centerId == viewModel.account.centerId
                }?.also { account ->
                    onResult(account)
                }

                // This is null only when responseData was null; an empty filtered list still
                // reaches onResult and sets no error.
                if (userClubList == null) {
                    viewModel.uiState.value =
                        Login2FAViewModel.Login2FAUiState(responseError = true)
                }
            }
            is ApiResult.Error -> {
                request.body?.let {
                    if (it.errorData != null) {
                        // A missing body, missing errorData or any other code all end in
                        // responseError.
                        if (it.errorData?.code == 13000) {
                            viewModel.uiState.value =
                                Login2FAViewModel.Login2FAUiState(codeValidError = true)
                        } else {
                            viewModel.uiState.value =
                                Login2FAViewModel.Login2FAUiState(responseError = true)
                        }
                    } else {
                        viewModel.uiState.value =
                            Login2FAViewModel.Login2FAUiState(responseError = true)
                    }
                } ?: run {
                    viewModel.uiState.value =
                        Login2FAViewModel.Login2FAUiState(responseError = true)
                }
            }
        }
    }
}
