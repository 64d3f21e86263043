/*
 * Declares the workout and exercise-bank endpoints as suspend Retrofit calls, each returning the
 * raw Response around an ApiResponse envelope, so callers can check the HTTP status before
 * unwrapping. Calls that change a workout name it by its id, and a block by its order, in the
 * path. All of them answer with a WorkoutDataDto except the save call, which answers with a
 * Boolean.
 */
package workouts

import com.zalnerix.common.entities.api.workout.ExerciseHistoryEntry
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Members API endpoints, created by Retrofit through api.WorkoutV2ApiProvider. */
interface WorkoutV2Api {
    @GET("workouts/mine")
    suspend fun myWorkouts(): Response<ApiResponse<List<WorkoutDataDto>>>

    /** The member's routines, each opened in RoutineActivity. */
    @GET("workouts/routines")
    suspend fun routines(): Response<ApiResponse<List<WorkoutDataDto>>>

    /**
     * The id goes into the path as given; it is a String here, while the exercise id inside a
     * block is an Int.
     */
    @GET("workouts/{id}")
    suspend fun workout(@Path("id") id: String): Response<ApiResponse<WorkoutDataDto>>

    /** Adds the exercises: each as a new block when order is null, else to that block, in the place of replacedIdExercise when given. */
    @POST("workouts/{id}/exercises")
    suspend fun addExercises(@Path("id") id: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ApiResponse<WorkoutDataDto>>

    @POST("workouts/{id}/superseries/{order}/replace")
    suspend fun replaceSuperSerie(@Path("id") id: String, @Path("order") order: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ApiResponse<WorkoutDataDto>>

    @PUT("workouts/{id}/superseries/{order}")
    suspend fun editSuperSerie(@Path("id") id: String, @Path("order") order: Int, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ApiResponse<WorkoutDataDto>>

    /**
     * The series list is the whole JSON body; the exercise is named by idExercise within the block
     * at order.
     */
    @PUT("workouts/{id}/superseries/{order}/exercises/{idExercise}/series")
    suspend fun updateSeries(
        @Path("id") id: String, @Path("order") order: Int, @Path("idExercise") idExercise: Int, @Body series: List<WorkoutSeries>
    ): Response<ApiResponse<WorkoutDataDto>>

    @DELETE("workouts/{id}/superseries/{order}")
    suspend fun deleteSuperSerie(@Path("id") id: String, @Path("order") order: Int): Response<ApiResponse<WorkoutDataDto>>

    /** Undoes the superserie: its exercises stay, each in a block of its own. */
    @DELETE("workouts/{id}/superseries/{order}/order")
    suspend fun deleteSuperSerieOrder(@Path("id") id: String, @Path("order") order: Int): Response<ApiResponse<WorkoutDataDto>>

    @POST("workouts/{id}/save")
    suspend fun saveToMyWorkouts(@Path("id") id: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<ApiResponse<Boolean>>

    @GET("exercises/bank")
    suspend fun exerciseBank(@Query("search") search: String?): Response<ApiResponse<List<ExerciseBankItem>>>

    @GET("exercises/{id}/history")
    suspend fun exerciseHistory(@Path("id") id: String): Response<ApiResponse<List<ExerciseHistoryEntry>>>
}
