/*
 * Holds the induction form screen's state and starts its work: each public function launches a
 * coroutine object in viewModelScope, which calls a repository off the main thread and posts
 * results to the LiveData fields here. Fetching fills completeForm, which sending and the receiver
 * then read. The coroutines are cancelled when the view model is cleared.
 */
package questionnaires.viewmodel

import android.content.BroadcastReceiver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
) : ViewModel() {
    /**
     * Set only on a successful fetch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var completeForm: FormMapper.CompleteForm
    val formResult = SingleLiveEvent<FormMapper.CompleteForm?>()
    /**
     * A MutableLiveData keeps its last value, so a new observer gets the latest validity.
     */
    val questionsValid = MutableLiveData<Boolean>()
    val formSent = SingleLiveEvent<Boolean>()
    val assistantActions = SingleLiveEvent<OnBoardingTaskList?>()
    /** The share of the assistant's tasks done, in percent, once they are loaded. */
    val assistantProgress = SingleLiveEvent<Int>()
    /** The assistant is on, once the sent form turned it on. */
    val assistantEnabled = SingleLiveEvent<Unit>()

    /**
     * Created once on first access, so registering and unregistering use the same instance.
     */
    val receiver: BroadcastReceiver by lazy {
        QuestionsValidReceiver(this)
    }

    fun fetchFormData() = viewModelScope.launch { FetchFormDataCoroutine(this@InductionFormViewModel)() }

    fun sendInductionForm() = viewModelScope.launch { SendInductionFormCoroutine(this@InductionFormViewModel)() }

    fun cancelAssistant() = viewModelScope.launch { CancelAssistantCoroutine(this@InductionFormViewModel)() }

    fun requestAssistantActions() = viewModelScope.launch { RequestAssistantActionsCoroutine(this@InductionFormViewModel)() }
}
