package questionnaire

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import network.ApiResult.Companion.of
import result.ApiResult

/** The member's induction form: fetched to be answered, and its answers sent. */
class InductionQuestionnaireRepository(private val api: InductionQuestionnaireApi) {
    suspend fun getInductionForm(): ApiResult<FormMapper.CompleteForm> = ApiResult.of(of { api.inductionForm() })

    suspend fun sendInductionForm(body: Map<String, Any>): ApiResult<Boolean> = ApiResult.of(of { api.sendInductionForm(body) })
}
