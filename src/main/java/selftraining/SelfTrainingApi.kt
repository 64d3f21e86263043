package selftraining

import com.zalnerix.common.entities.api.training.SelfTrainingSession
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.SelfTrainingApiProvider. */
interface SelfTrainingApi {
    /** The self-training plans the member can follow. */
    @GET("self-training/plans")
    suspend fun plans(): Response<ApiResponse<List<SelfTrainingPlan>>>

    @GET("self-training/plans/{planId}/sessions")
    suspend fun sessions(@Path("planId") planId: Int): Response<ApiResponse<List<SelfTrainingSession>>>

    /** Makes the session the member's training session. */
    @POST("self-training/plans/{planId}/sessions/{id}/start")
    suspend fun startSession(@Path("planId") planId: Int, @Path("id") id: Int): Response<ApiResponse<Boolean>>
}

/** A self-training plan: SelfTrainingActivity lists its sessions ("planId"). */
data class SelfTrainingPlan(val id: Int, val name: String)
