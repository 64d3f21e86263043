/*
 * Fetches the elements of a sub filter from AddOrReplaceApi on the IO dispatcher and publishes
 * them in LiveData. It also runs add and replace calls whose outcome lands in exerciseResult. Both
 * network paths wrap the call in ApiResult.of and count only ApiResult.Success as success.
 */
package addreplace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResponse
import network.ApiResult
import retrofit2.Response
import sessions.AddOrReplaceApi

/**
 * The add/replace lists over [elementsToAddOrReplace]'s filter: [elements] of the chosen sub
 * filter, and [exerciseResult] whether an exercise was added or replaced (null when there was
 * nothing to replace).
 */
class AddOrReplaceViewModel(private val elementsToAddOrReplace: ElementsToAddOrReplace, private val api: AddOrReplaceApi) : ViewModel() {
    val elements = MutableLiveData<List<Activity>>()
    @JvmField val exerciseResult = MutableLiveData<Boolean?>()

    /** Lists [subFilterId]; a [subFilterName] makes it the filter shown. */
    fun loadElements(subFilterId: Int, subFilterName: String?) = viewModelScope.launch {
        // The shared filter is changed before the request is made, so the shown filter switches
        // even if the fetch later fails.
        if (subFilterName != null) elementsToAddOrReplace.filterExerciseControl.apply {
            this.subFilterId = subFilterId
            txtSubFilter = subFilterName
        }
        // On a failure, or when the body or its responseData is null, elements keeps its last list
        // and observers see no change.
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.elements(subFilterId) } }
        (result as? ApiResult.Success)?.data?.responseData?.let { elements.value = it }
    }

    suspend fun addExercise(idWorkoutHeader: Int, id: Int, numberDay: Int, numberWeek: Int) = change {
        api.addExercise(idWorkoutHeader, mapOf("id" to id, "numberDay" to numberDay, "numberWeek" to numberWeek))
    }

    suspend fun replaceExercise(exercise: Exercise, id: Int) = change { api.replaceExercise(exercise.idExerciseDetail, mapOf("id" to id)) }

    private suspend fun change(call: suspend () -> Response<ApiResponse<Boolean>>) {
        // MutableLiveData.value must be set on the main thread, so callers have to run this from a
        // main-thread coroutine. Any result other than Success, a failure included, records false.
        exerciseResult.value = withContext(Dispatchers.IO) { ApiResult.of(call) } is ApiResult.Success
    }
}
