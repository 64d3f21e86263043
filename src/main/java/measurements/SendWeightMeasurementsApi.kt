/*
 * Declares the members API's weight record endpoints: send one record, list all of them, and
 * delete one by id. Each answer comes as an ApiResponse envelope inside a Retrofit Response.
 */
package measurements

import com.zalnerix.common.entities.api.healthtest.WeightRecord
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.SendWeightMeasurementsApiProvider. */
interface SendWeightMeasurementsApi {
    @POST("health/weight")
    suspend fun sendWeight(@Body record: WeightRecord): Response<ApiResponse<Boolean>>

    @GET("health/weights")
    suspend fun weights(): Response<ApiResponse<List<WeightRecord>>>

    /**
     * The id fills the {id} path segment, so removeWeight(7) sends DELETE health/weights/7.
     */
    @DELETE("health/weights/{id}")
    suspend fun removeWeight(@Path("id") id: Int): Response<ApiResponse<Boolean>>
}
