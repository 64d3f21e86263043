/*
 * Loads the list of questionnaires and one questionnaire's form from the repository on the IO
 * dispatcher, then publishes each result on the main thread through LiveData and single-shot
 * events. A result that is not Success becomes null for the list and the form, and false for
 * sending. sendForm reads completeForm, which only a successful loadForm sets, so a form must have
 * loaded before any send.
 */
package questionnaires.viewmodel

import android.content.BroadcastReceiver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.entities.uimodel.questionnaires.QuestionnaireItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import questionnaire.InductionQuestionnaireRepository
import result.ApiResult
import utils.SingleLiveEvent

/** A questionnaire being answered: its form, and whether its required questions have answers. */
class FormViewModel(private val repository: InductionQuestionnaireRepository) : ViewModel() {
    /**
     * Reading this before a successful loadForm throws UninitializedPropertyAccessException, which
     * is what sendForm would do.
     */
    lateinit var completeForm: FormMapper.CompleteForm
    val formLiveData = MutableLiveData<FormMapper.CompleteForm?>()
    val questionsValid = MutableLiveData<Boolean>()
    /** The questionnaires to pick from; null when they can't be had. */
    val questionnaires = SingleLiveEvent<List<QuestionnaireItem>?>()
    val formSent = SingleLiveEvent<Boolean>()
    /**
     * Created on first access and the same instance is returned after that, so registering and
     * unregistering use one object.
     */
    val receiver: BroadcastReceiver by lazy { FormValidReceiver(this) }

    fun loadQuestionnaires() = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { repository.getQuestionnaires() }
        questionnaires.value = (result as? ApiResult.Success)?.data
    }

    /** Loads questionnaire [id]; formLiveData gets null when it can't be had. */
    fun loadForm(id: Int) = viewModelScope.launch {
        val form = (withContext(Dispatchers.IO) { repository.getQuestionnaire(id) } as? ApiResult.Success)?.data
        form?.let { completeForm = it }
        formLiveData.value = form
        // Validity is worked out only when a form loaded; after a failed load questionsValid keeps
        // whatever value it had before.
        form?.let { questionsValid.value = FormMapper.checkQuestionsForm(it) }
    }

    fun sendForm(id: Int) = viewModelScope.launch {
        val body = FormMapper.getResultInductionForm(completeForm.pages)
        // True only when the repository answered Success; any error from the send gives false.
        formSent.setValue(withContext(Dispatchers.IO) { repository.sendQuestionnaire(id, body) } is ApiResult.Success)
    }
}
