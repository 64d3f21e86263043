package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import health.HealthRepository
import kotlinx.coroutines.launch
import network.ApiResult
import units.MemberUnits

/** The scale settings screen: [config] as the members API holds it, and whether a save [saved]. */
class BasculeConfigViewModel(
    val configRepository: MemberUnits,
    private val health: HealthRepository,
    private val api: BasculeConfigApi
) : ViewModel() {
    val config = MutableLiveData<BasculeConfig>()
    val saved = MutableLiveData<Boolean>()

    fun isImperial() = configRepository.profile.isImperial

    /** Loads the member's units first, since the form shows the height and the date in them. */
    fun load() {
        viewModelScope.launch {
            if (health.profile == null) health.loadProfile()
            (ApiResult.of { api.config() } as? ApiResult.Success)?.data?.responseData?.let { config.value = it }
        }
    }

    fun save(config: BasculeConfig) {
        viewModelScope.launch { saved.value = ApiResult.of { api.save(config) } is ApiResult.Success }
    }
}
