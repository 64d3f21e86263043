/*
 * Declares the training session's calls as Retrofit suspend functions; each returns the raw
 * Response, so callers can check success before reading the ApiResponse body. One call reads a
 * session by date range; the others change one exercise, keyed by its detail id, or send the
 * member's satisfaction.
 */
package training

import com.zalnerix.common.entities.api.training.RoutineSession
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Members API endpoints, created by Retrofit through api.TrainingApiProvider. */
interface TrainingApi {
    @GET("training/session")
    suspend fun session(@Query("beginDate") beginDate: String, @Query("endDate") endDate: String): Response<ApiResponse<RoutineSession>>

    @POST("training/exercises/{idDetail}/validate")
    suspend fun validateExercise(@Path("idDetail") idDetail: Long): Response<ApiResponse<Boolean>>

    @POST("training/exercises/{idDetail}/cancel")
    suspend fun cancelExercise(@Path("idDetail") idDetail: Long, @Body reason: Map<String, Int>): Response<ApiResponse<Boolean>>

    @POST("training/exercises/{idDetail}/sets")
    suspend fun completeSet(@Path("idDetail") idDetail: Long, @Body sets: Map<String, Int>): Response<ApiResponse<Boolean>>

    @DELETE("training/exercises/{idDetail}")
    suspend fun removeExercise(@Path("idDetail") idDetail: Long): Response<ApiResponse<Boolean>>

    /**
     * JvmSuppressWildcards keeps the parameter's Java type as Map<String, Object> without a
     * wildcard, the type Retrofit is handed for the body.
     */
    @POST("training/satisfaction")
    suspend fun satisfaction(@Body satisfaction: Map<String, @JvmSuppressWildcards Any>): Response<ApiResponse<Boolean>>
}
