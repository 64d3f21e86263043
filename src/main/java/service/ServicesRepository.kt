package service

import com.zalnerix.common.entities.api.ActiveServices
import customapp.CustomAppApi
import network.ApiResult

/** The services the member's centre has active; none until [loadActiveServices] gets them. */
class ServicesRepository(private val api: CustomAppApi) {
    private var activeServices = ActiveServices(emptyList())

    suspend fun loadActiveServices() {
        (ApiResult.of { api.activeServices() } as? ApiResult.Success)?.data?.responseData?.let { activeServices = it }
    }

    fun getActiveServices() = activeServices
}
