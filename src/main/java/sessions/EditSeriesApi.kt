/*
 * Reads and changes an exercise's series within a workout. The path names the workout by an Int
 * and the exercise line by a Long. Since every call answers with the whole EditSerieData, the
 * caller can replace what it shows with the reply.
 */
package sessions

import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.EditSeriesApiFactory; each answers with the exercise's series. */
interface EditSeriesApi {
    @GET("training/{idWorkout}/exercises/{idDetail}/series")
    suspend fun series(@Path("idWorkout") idWorkout: Int, @Path("idDetail") idDetail: Long): Response<ApiResponse<EditSerieData>>

    /**
     * POST at the series path adds the serie in the body.
     */
    @POST("training/{idWorkout}/exercises/{idDetail}/series")
    suspend fun createSerie(@Path("idWorkout") idWorkout: Int, @Path("idDetail") idDetail: Long, @Body serie: EditSerie): Response<ApiResponse<EditSerieData>>

    /**
     * PUT at the same path as creation changes an existing serie sent in the body.
     */
    @PUT("training/{idWorkout}/exercises/{idDetail}/series")
    suspend fun updateSerie(@Path("idWorkout") idWorkout: Int, @Path("idDetail") idDetail: Long, @Body serie: EditSerie): Response<ApiResponse<EditSerieData>>

    /**
     * Only this call names the serie itself, by its Long id in the path.
     */
    @DELETE("training/{idWorkout}/exercises/{idDetail}/series/{id}")
    suspend fun removeSerie(@Path("idWorkout") idWorkout: Int, @Path("idDetail") idDetail: Long, @Path("id") id: Long): Response<ApiResponse<EditSerieData>>

    /**
     * Sets the exercise's observation text, sent as a string map in the body.
     */
    @PUT("training/{idWorkout}/exercises/{idDetail}/observation")
    suspend fun updateObservation(@Path("idWorkout") idWorkout: Int, @Path("idDetail") idDetail: Long, @Body observation: Map<String, String>): Response<ApiResponse<EditSerieData>>
}
