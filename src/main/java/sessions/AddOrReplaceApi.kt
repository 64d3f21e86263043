package sessions

import com.zalnerix.common.entities.api.training.addreplace.Activity
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Members API endpoints, created by Retrofit through api.AddOrReplaceApiFactory. */
interface AddOrReplaceApi {
    /** The elements of a sub filter: 0 the centre's classes, 13 sports, any other the exercises. */
    @GET("training/elements")
    suspend fun elements(@Query("subFilterId") subFilterId: Int): Response<ApiResponse<List<Activity>>>

    @POST("training/workouts/{idWorkoutHeader}/exercises")
    suspend fun addExercise(@Path("idWorkoutHeader") idWorkoutHeader: Int, @Body exercise: Map<String, Int>): Response<ApiResponse<Boolean>>

    @POST("training/exercises/{idDetail}/replace")
    suspend fun replaceExercise(@Path("idDetail") idDetail: Long, @Body exercise: Map<String, Int>): Response<ApiResponse<Boolean>>
}
