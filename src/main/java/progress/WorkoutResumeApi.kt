package progress

import com.zalnerix.common.entities.api.home.TrainingPlanData
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.WorkoutResumeApiProvider. */
interface WorkoutResumeApi {
    @GET("training/plan")
    suspend fun trainingPlan(): Response<ApiResponse<TrainingPlanData>>
}
