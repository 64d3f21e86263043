package selftraining

import com.zalnerix.common.entities.api.training.SelfTrainingSession
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.SelfTrainingApiProvider. */
interface SelfTrainingApi {
    @GET("self-training/plans/{planId}/sessions")
    suspend fun sessions(@Path("planId") planId: Int): Response<ApiResponse<List<SelfTrainingSession>>>

    /** Makes the session the member's training session. */
    @POST("self-training/plans/{planId}/sessions/{id}/start")
    suspend fun startSession(@Path("planId") planId: Int, @Path("id") id: Int): Response<ApiResponse<Boolean>>
}
