package questionnaires.viewmodel

import android.content.BroadcastReceiver
import androidx.lifecycle.k0_2
import androidx.lifecycle.v_2
import assistant.InductionAssistantRepository
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import permission.CheckPropertyPermissionRepository
import preferences.InductionAssistantPreferences
import questionnaire.InductionQuestionnaireRepository
import settings.MemberSessionData
import utils.SingleLiveEvent

class InductionFormViewModel(
    val settingsRepository: MemberSessionData,
    val inductionAssistantPreferences: InductionAssistantPreferences,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    val inductionQuestionnaireRepository: InductionQuestionnaireRepository,
    val inductionAssistantRepository: InductionAssistantRepository,
) : k0_2() {
    /**
     * Set only by a successful FetchFormDataCoroutine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var completeForm: FormMapper.CompleteForm
    /**
     * Gets null when fetching the form fails.
     */
    val formResult = SingleLiveEvent<FormMapper.CompleteForm?>()
    val questionsValid = v_2<Boolean>()
    val formSent = SingleLiveEvent<Boolean>()
    val assistantActions = SingleLiveEvent<OnBoardingTaskList?>()

    /**
     * lazy returns the same receiver instance on every access.
     */
    val receiver: BroadcastReceiver by lazy {
        QuestionsValidReceiver(this)
    }

}
