/*
 * Requests a copy of the member's data from the members API on the IO dispatcher and reports
 * through dataDownloadLiveData. Null means the request went through; a DataDownloadActions carries
 * the text to show.
 */
package viewmodels

import account.DataDownloadSettingsApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.maisqueauga.R
import com.zalnerix.settings.ui.DataDownloadActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import settings.SettingsSession

/** Asks for a copy of the member's data; [dataDownloadLiveData] is null once asked, or says why not. */
class DataDownloadViewModel(val sessionManager: SettingsSession, private val api: DataDownloadSettingsApi) : ViewModel() {
    val dataDownloadLiveData = MutableLiveData<DataDownloadActions?>()

    fun downloadCopy() {
        viewModelScope.launch {
            // An error without a parsed message falls back to a generic string read through the
            // session's context, so an error action always has text.
            when (val result = withContext(Dispatchers.IO) { ApiResult.of { api.requestCopy() } }) {
                is ApiResult.Success -> dataDownloadLiveData.value = null
                is ApiResult.Error -> dataDownloadLiveData.value = DataDownloadActions(
                    result.body?.errorData?.message ?: sessionManager.context.getString(R.string.txt_something_didnt_go_well)
                )
            }
        }
    }
}
