package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chartdata.LineChartData
import charts.ChartLineData
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightRecord
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import cooperresult.CooperTestResponse
import health.HealthRepository
import kotlinx.coroutines.launch
import measurements.SendWeightMeasurementsApi
import network.ApiResponse
import network.ApiResult
import remote.HealthTestApi
import retrofit2.Response
import rockportdata.RockportResult
import units.MemberUnits

/** Reads one members API answer: its data, or null when the call failed or was refused. */
private suspend fun <T> fetch(call: suspend () -> Response<ApiResponse<T>>): T? =
    (ApiResult.of(call) as? ApiResult.Success)?.data?.responseData

/** The FitQuest follow-up: every measure ([fitQuest]) and the weight over time ([lineChart]). */
class FitQuestViewModel(private val api: HealthTestApi) : ViewModel() {
    val fitQuest = MutableLiveData<FitQuestData>()
    val lineChart = MutableLiveData<LineChartData>()

    fun load() {
        viewModelScope.launch {
            val data = fetch { api.fitQuest() } ?: FitQuestData(emptyList())
            val oldestFirst = data.values.reversed()
            lineChart.value = LineChartData(oldestFirst.map { it.date }, oldestFirst.map { it.weight.toFloat() })
            fitQuest.value = data
        }
    }
}

/** The Rockport tests with their chart; null when they could not be loaded. */
class RockportTestViewModel(private val api: HealthTestApi) : ViewModel() {
    val rockport = MutableLiveData<RockportResult?>()

    fun load() {
        viewModelScope.launch { rockport.value = fetch { api.rockport() } }
    }
}

/** The PAR-Q questions; null when they could not be loaded. */
class ParQViewModel(private val api: HealthTestApi) : ViewModel() {
    val parQ = MutableLiveData<PARQ11TestData?>()

    fun load() {
        viewModelScope.launch { parQ.value = fetch { api.parQ() } }
    }
}

/** The Cooper tests, shown in the member's units and date pattern; null when they could not be loaded. */
class CooperTestViewModel(private val api: HealthTestApi, private val repository: HealthRepository) : ViewModel() {
    val cooper = MutableLiveData<CooperTestResponse?>()

    fun isImperial() = repository.profile?.isImperial ?: false

    fun getDateFormat() = repository.profile?.dateFormat ?: "dd/MM/yyyy"

    fun load() {
        viewModelScope.launch {
            repository.loadProfile()
            cooper.value = fetch { api.cooper() }
        }
    }
}

/** The nutritional analysis reports; null when they could not be loaded. */
class NutritionalAnalysisViewModel(private val api: HealthTestApi) : ViewModel() {
    val reports = MutableLiveData<DownloadTestData?>()

    fun load() {
        viewModelScope.launch { reports.value = fetch { api.nutritionalAnalysis() }?.let { DownloadTestData(it) } }
    }
}

/**
 * The weighing history: the records, newest first, as the values of the chosen type
 * ([listWeightData]), and [weightData] with that type and its chart; [removed] tells whether a
 * removal was done.
 */
class WeigingHistoryViewModel(
    private val api: SendWeightMeasurementsApi,
    private val repository: HealthRepository,
    val configRepository: MemberUnits
) : ViewModel() {
    val weightData = MutableLiveData<Pair<WeightDataDetailsType, ChartLineData>?>()
    val removed = MutableLiveData<Boolean>()
    /** Set when the member's profile, and with it the units, could not be loaded. */
    val loadFailed = MutableLiveData<Boolean>()
    var listWeightData: List<WeightUnitData> = emptyList()
        private set
    private var records: List<WeightRecord> = emptyList()
    private var type = WeightDataDetailsType.WEIGHT

    /** "kg" or "lb", as the member's units say. */
    fun weightUnit() = configRepository.getRegionalSettings().kilogramsText

    fun load() {
        viewModelScope.launch {
            if (repository.loadProfile() == null) {
                loadFailed.value = true
                return@launch
            }
            val loaded = fetch { api.weights() }
            if (loaded == null) {
                weightData.value = null
            } else {
                records = loaded.sortedByDescending { it.date }
                select(type)
            }
        }
    }

    /** Shows the records' values of [selected]: weights in the member's unit, BMI, fat or muscle. */
    fun select(selected: WeightDataDetailsType) {
        type = selected
        val imperial = repository.profile?.isImperial == true
        listWeightData = records.map { record ->
            val value = when (selected) {
                WeightDataDetailsType.WEIGHT -> if (imperial) record.weight * 2.20462 else record.weight
                WeightDataDetailsType.IMC -> record.imc
                WeightDataDetailsType.FAT -> record.fat
                WeightDataDetailsType.MUSCLE -> record.muscle
            }
            WeightUnitData(record.id ?: 0, record.date, value)
        }
        val oldestFirst = listWeightData.reversed()
        weightData.value = selected to ChartLineData(oldestFirst.map { it.date }, oldestFirst.map { it.value.toFloat() })
    }

    fun removeRecord(id: Int) {
        viewModelScope.launch { removed.value = fetch { api.removeWeight(id) } == true }
    }
}
