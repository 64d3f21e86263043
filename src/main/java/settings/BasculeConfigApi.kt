/*
 * Reads the scale settings and saves them back at the same path, where the save answers only with
 * a Boolean.
 */
package settings

import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The member's scale settings on the members API. */
interface BasculeConfigApi {
    @GET("bascule-config")
    suspend fun config(): Response<ApiResponse<BasculeConfig>>

    /**
     * The whole config is sent, not a partial change.
     */
    @POST("bascule-config")
    suspend fun save(@Body config: BasculeConfig): Response<ApiResponse<Boolean>>
}
