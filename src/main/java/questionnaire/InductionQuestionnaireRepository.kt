/*
 * Wraps every induction and questionnaire call the same way. The imported of runs the Retrofit
 * call and turns it into network.ApiResult: Success for a successful response with a body, and
 * Error otherwise, with the error body parsed when present. Its result is then handed to
 * result.ApiResult.of.
 */
package questionnaire

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.entities.uimodel.questionnaires.QuestionnaireItem
import network.ApiResult.Companion.of
import result.ApiResult

/** The member's induction form and other questionnaires: fetched to be answered, and their answers sent. */
class InductionQuestionnaireRepository(private val api: InductionQuestionnaireApi) {
    suspend fun getInductionForm(): ApiResult<FormMapper.CompleteForm> = ApiResult.of(of { api.inductionForm() })

    /**
     * of catches an IOException and returns Error(null) instead of letting the exception escape.
     */
    suspend fun sendInductionForm(body: Map<String, Any>): ApiResult<Boolean> = ApiResult.of(of { api.sendInductionForm(body) })

    suspend fun getQuestionnaires(): ApiResult<List<QuestionnaireItem>> = ApiResult.of(of { api.questionnaires() })

    suspend fun getQuestionnaire(id: Int): ApiResult<FormMapper.CompleteForm> = ApiResult.of(of { api.questionnaire(id) })

    suspend fun sendQuestionnaire(id: Int, body: Map<String, Any>): ApiResult<Boolean> = ApiResult.of(of { api.sendQuestionnaire(id, body) })
}
