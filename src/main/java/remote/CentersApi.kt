package remote

import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.CentersApiProvider. */
interface CentersApi {
    @GET("centers/register")
    suspend fun centersToRegister(): Response<ApiResponse<CentersToRegister>>
}
