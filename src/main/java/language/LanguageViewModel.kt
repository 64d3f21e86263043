/*
 * Loads the offered languages and applies a language change through ChangeLanguageApi, with each
 * request run on the IO dispatcher and wrapped by ApiResult.of. A failure of either request goes
 * to languageMessage, preferring the server's error text over a local fallback string.
 * loadLanguages suspends and is launched by its caller, while changeLanguage launches in
 * viewModelScope itself.
 */
package language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import settings.ChangeLanguageApi
import settings.SettingsSession

/**
 * The language screen: [languages] the app offers, and [languageMessage] when a load or a change
 * fails. A change the members API takes is stored as the member's language.
 */
class LanguageViewModel(val settingsRepository: SettingsSession, private val api: ChangeLanguageApi) : ViewModel() {
    val languages = MutableLiveData<ArrayList<Language>>()
    val languageMessage = MutableLiveData<String?>()

    suspend fun loadLanguages() {
        // A null responseData list becomes an empty list rather than an error.
        when (val result = withContext(Dispatchers.IO) { ApiResult.of { api.languages() } }) {
            is ApiResult.Success -> languages.value = ArrayList(result.data.responseData.orEmpty())
            is ApiResult.Error -> languageMessage.value = failure(result)
        }
    }

    fun changeLanguage(language: Language) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { ApiResult.of { api.changeLanguage(mapOf("languageId" to language.id)) } }) {
                is ApiResult.Success -> {
                    settingsRepository.languageId = language.id
                    // Reassigns the same list so observers run again and can redraw which language
                    // is checked under the new languageId.
                    languages.value = languages.value
                }
                is ApiResult.Error -> languageMessage.value = failure(result)
            }
        }
    }

    private fun failure(result: ApiResult.Error) =
        result.body?.errorData?.message ?: settingsRepository.context.getString(R.string.txt_something_didnt_go_well)
}
