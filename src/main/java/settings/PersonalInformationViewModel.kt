/*
 * loadData marks the state Loading, fetches the personal data on the IO dispatcher, then back on
 * the main thread stores the user in the session, emits Success and builds the postal code and
 * city line. A failure becomes Error with one of three ErrorTypes chosen from the error body.
 */
package settings

import account.PersonalDataApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.settings.ui.Error
import com.zalnerix.settings.ui.ErrorType
import com.zalnerix.settings.ui.Loading
import com.zalnerix.settings.ui.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult

/** Loads the member's data: [loadState] follows the load, [postalCodeAndCity] gives the address's postal code and city. */
class PersonalInformationViewModel(val sessionState: SettingsSession, private val api: PersonalDataApi) : ViewModel() {
    val loadState = MutableLiveData<PersonalInfoState>()
    val postalCodeAndCity = MutableLiveData<String?>()

    fun loadData() {
        loadState.value = Loading
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { ApiResult.of { api.personalData() } }) {
                is ApiResult.Success -> {
                    // The !! throws if a successful answer carries no data.
                    val user = result.data.responseData!!
                    sessionState.saveLoggedUser(user)
                    loadState.value = Success(user)
                    // Null parts are dropped before joining. A postal code of "12345" with a null
                    // city gives "12345", and if both are null the result is an empty string.
                    postalCodeAndCity.value = listOfNotNull(user.physicalAddress.postalCode, user.physicalAddress.city).joinToString(" ")
                }
                is ApiResult.Error -> loadState.value = Error(
                    when {
                        // No error body at all is taken as a lost connection.
                        result.body == null -> ErrorType.NoConnection
                        // An error code equal to CENTER_CLOSED means a temporarily closed centre,
                        // and any other code counts as unexpected.
                        result.body.errorData?.code == CENTER_CLOSED -> ErrorType.CenterTemporallyClosed
                        else -> ErrorType.UnExpectedError
                    }
                )
            }
        }
    }

    companion object {
        /**
         * The error code that loadData maps to CenterTemporallyClosed.
         */
        const val CENTER_CLOSED = 10
    }
}
