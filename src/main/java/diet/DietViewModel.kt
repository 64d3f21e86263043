/*
 * Each public method starts a coroutine in the view model's scope, runs one DietApi call on the IO
 * dispatcher wrapped in ApiResult.of, and then sets one LiveData back on the main thread. The
 * methods share no state with each other and can be called in any order. Repeated calls each post
 * their own result.
 */
package diet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import utils.SingleLiveEvent

/**
 * The diet screens: the loaded [diet], [lopdRequired] when the member has not consented yet,
 * [lopdAccepted] once consent is given, [generation] of a new diet and each [replacedIntake]
 * (null when a replacement fails).
 */
class DietViewModel(private val api: DietApi) : ViewModel() {
    val diet = MutableLiveData<Diet>()
    val lopdRequired = SingleLiveEvent<Unit?>()
    val lopdAccepted = MutableLiveData<Boolean>()
    val generation = MutableLiveData<StateGenerationDiet>()
    val replacedIntake = MutableLiveData<Pair<Int, Intake>?>()

    fun loadDiet() = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.diet() } }
        if (result is ApiResult.Success) result.data.responseData?.let {
            // A successful load without consent fires lopdRequired once instead of setting diet. A
            // failed load, or a null responseData, sets neither.
            if (it.isAcceptedLOPD) diet.value = it else lopdRequired.value = Unit
        }
    }

    fun acceptLopd() = viewModelScope.launch {
        // A failure is posted as false, so observers see both outcomes.
        lopdAccepted.value = withContext(Dispatchers.IO) { ApiResult.of { api.acceptLopd() } } is ApiResult.Success
    }

    fun generateDiet() = viewModelScope.launch {
        generation.value = when (val result = withContext(Dispatchers.IO) { ApiResult.of { api.generateDiet() } }) {
            is ApiResult.Success -> StateGenerationDiet(true, null)
            is ApiResult.Error -> StateGenerationDiet(false, result.body?.errorData?.message)
        }
    }

    fun replaceIntake(position: Int) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.replaceIntake(position) } }
        // A failure posts null. A success posts the position paired with the new intake, e.g. 3 to
        // the replacement for row 3, so an observer can tell which row it belongs to.
        replacedIntake.value = (result as? ApiResult.Success)?.data?.responseData?.let { position to it }
    }
}
