package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.healthtest.WeightRecord
import kotlinx.coroutines.launch
import measurements.SendWeightMeasurementsApi
import network.ApiResult
import units.MemberUnits

/** A weight record typed by the member; [state] tells whether the members API saved it. */
class ManualRegisterWeightViewModel(val units: MemberUnits, private val api: SendWeightMeasurementsApi) : ViewModel() {
    val state = MutableLiveData<Boolean>()

    fun usesFeetAndInches() = !units.profile.unitSystem()

    /** Weights in kg, height in cm, [selectedDate] as yyyy-MM-dd. */
    fun saveWeightRecord(weight: Double, imc: Double, fat: Double, muscle: Double, height: Int, selectedDate: String) {
        viewModelScope.launch {
            val result = ApiResult.of { api.sendWeight(WeightRecord(weight, imc, fat, muscle, height, selectedDate)) }
            state.value = (result as? ApiResult.Success)?.data?.responseData == true
        }
    }
}
