/*
 * Declares the endpoints for the induction form and the numbered questionnaires. Each form is
 * fetched as a CompleteForm, and its answers are posted back as a map body that returns a Boolean
 * envelope.
 */
package questionnaire

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.entities.uimodel.questionnaires.QuestionnaireItem
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Members API endpoints, created by Retrofit through api.InductionQuestionnaireApiFactory. */
interface InductionQuestionnaireApi {
    @GET("induction/form")
    suspend fun inductionForm(): Response<ApiResponse<FormMapper.CompleteForm>>

    @POST("induction/form")
    suspend fun sendInductionForm(@Body answers: @JvmSuppressWildcards Map<String, Any>): Response<ApiResponse<Boolean>>

    @GET("questionnaires")
    suspend fun questionnaires(): Response<ApiResponse<List<QuestionnaireItem>>>

    /**
     * This id selects the form fetched here, and sendQuestionnaire answers the same one under the
     * same path.
     */
    @GET("questionnaires/{id}")
    suspend fun questionnaire(@Path("id") id: Int): Response<ApiResponse<FormMapper.CompleteForm>>

    @POST("questionnaires/{id}")
    suspend fun sendQuestionnaire(@Path("id") id: Int, @Body answers: @JvmSuppressWildcards Map<String, Any>): Response<ApiResponse<Boolean>>
}
