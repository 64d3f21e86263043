package health

import com.zalnerix.common.entities.api.healthtest.HealthProfile
import network.ApiResult
import remote.HealthTestApi

/** The member's health profile, kept once loaded; null until the members API gives one. */
class HealthRepository(private val api: HealthTestApi) {
    var profile: HealthProfile? = null

    suspend fun loadProfile(): HealthProfile? {
        (ApiResult.of { api.healthProfile() } as? ApiResult.Success)?.data?.responseData?.let { profile = it }
        return profile
    }
}
