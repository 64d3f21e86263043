/*
 * Declares two suspending GETs with no parameters, for the settings and for the member's data,
 * each returned as a raw Response around an ApiResponse that the caller unwraps.
 */
package remote

import com.zalnerix.common.entities.api.MemberData
import com.zalnerix.common.entities.api.SettingsData
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.SettingsApiProvider. */
interface SettingsApi {
    @GET("settings")
    suspend fun settings(): Response<ApiResponse<SettingsData>>

    @GET("member")
    suspend fun member(): Response<ApiResponse<MemberData>>
}
