package permission

import network.ApiResult.Companion.of
import permissions.CheckProPermissionApi
import result.ApiResult

/** The member's permissions at the centre; here, whether the induction assistant is on. */
class CheckPropertyPermissionRepository(private val api: CheckProPermissionApi) {
    suspend fun setInductionAssistantEnabled(enabled: Boolean): ApiResult<Boolean> =
        ApiResult.of(of { api.setInductionAssistantEnabled(mapOf("enabled" to enabled)) })
}
