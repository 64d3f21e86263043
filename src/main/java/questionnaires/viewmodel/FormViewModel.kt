package questionnaires.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

/** A questionnaire being answered: its form, and whether its required questions have answers. */
class FormViewModel : ViewModel() {
    lateinit var completeForm: FormMapper.CompleteForm
    val formLiveData = MutableLiveData<FormMapper.CompleteForm>()
    val questionsValid = MutableLiveData<Boolean>()
}
