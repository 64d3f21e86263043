/*
 * Declares suspend Retrofit calls for the member's diet: reading it, posting to diet/lopd,
 * generating one and replacing one intake; each returns the raw Response.
 */
package diet

import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.Intake
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.DietApiFactory. */
interface DietApi {
    @GET("diet")
    suspend fun diet(): Response<ApiResponse<Diet>>

    @POST("diet/lopd")
    suspend fun acceptLopd(): Response<ApiResponse<Boolean>>

    @POST("diet/generate")
    suspend fun generateDiet(): Response<ApiResponse<Diet>>

    /**
     * position fills the path, so replacing intake 2 posts to diet/intakes/2/replace.
     */
    @POST("diet/intakes/{position}/replace")
    suspend fun replaceIntake(@Path("position") position: Int): Response<ApiResponse<Intake>>
}
