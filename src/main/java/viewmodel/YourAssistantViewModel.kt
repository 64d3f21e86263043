package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import assistant.AssistantProgressDataApi
import com.zalnerix.common.entities.api.home.AssistantProgressData
import network.ApiResult

/** The member's progress through the assistant's tasks; null when the members API gave none. */
class YourAssistantViewModel(private val api: AssistantProgressDataApi) : ViewModel() {
    val yourAssistantData = MutableLiveData<AssistantProgressData?>()

    suspend fun loadYourAssistant() {
        yourAssistantData.value = (ApiResult.of { api.progress() } as? ApiResult.Success)?.data?.responseData
    }
}
