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

/** Loads the member's data: [stateA] follows the load, [stateB] gives the address's postal code and city. */
class PersonalInformationViewModel(val sessionState: SettingsSession, private val api: PersonalDataApi) : ViewModel() {
    val stateA = MutableLiveData<PersonalInfoState>()
    val stateB = MutableLiveData<String?>()

    fun loadData() {
        stateA.value = Loading
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { ApiResult.of { api.personalData() } }) {
                is ApiResult.Success -> {
                    val user = result.data.responseData!!
                    sessionState.saveLoggedUser(user)
                    stateA.value = Success(user)
                    stateB.value = listOfNotNull(user.physicalAddress.postalCode, user.physicalAddress.city).joinToString(" ")
                }
                is ApiResult.Error -> stateA.value = Error(
                    when {
                        result.body == null -> ErrorType.NoConnection
                        result.body.errorData?.code == CENTER_CLOSED -> ErrorType.CenterTemporallyClosed
                        else -> ErrorType.UnExpectedError
                    }
                )
            }
        }
    }

    companion object {
        const val CENTER_CLOSED = 10
    }
}
