package assistant

import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import induction.InductionAssistantApi
import network.ApiResult.Companion.of
import result.ApiResult

/** The tasks the induction assistant sets the member. */
class InductionAssistantRepository(private val api: InductionAssistantApi) {
    suspend fun getInductionAssistantActions(): ApiResult<OnBoardingTaskList> = ApiResult.of(of { api.assistantActions() })
}
