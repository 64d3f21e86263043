package questionnaire

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Members API endpoints, created by Retrofit through api.InductionQuestionnaireApiFactory. */
interface InductionQuestionnaireApi {
    @GET("induction/form")
    suspend fun inductionForm(): Response<ApiResponse<FormMapper.CompleteForm>>

    @POST("induction/form")
    suspend fun sendInductionForm(@Body answers: @JvmSuppressWildcards Map<String, Any>): Response<ApiResponse<Boolean>>
}
