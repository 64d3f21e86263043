package register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.ThemeColors
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import sessions.CalendarApi
import java.time.Instant
import java.time.ZoneId

/** The colours the calendar screens are drawn in. */
class Customization(val colors: ThemeColors)

/** Calendar log registration: [registerState] tells whether the log was stored. */
class RegisterLogsViewModel(private val api: CalendarApi, colors: ThemeColors) : ViewModel() {
    val customization = Customization(colors)
    val registerState = MutableLiveData<Boolean>()
    /** A registered log's notes, as the details screen shows them. */
    val logDetails = MutableLiveData<String?>()

    fun loadDetails(id: Long) = viewModelScope.launch {
        logDetails.value = (withContext(Dispatchers.IO) { ApiResult.of { api.logDetails(id) } } as? ApiResult.Success)?.data?.responseData
    }

    /** Registers the class or sport of [data] on the day of [timeInMillis] (in this device's zone), with [details]. */
    fun register(timeInMillis: Long, data: RegisterInCalendarDetailsData, details: String) = viewModelScope.launch {
        val day = Instant.ofEpochMilli(timeInMillis).atZone(ZoneId.systemDefault()).toLocalDate().toString()
        val log = mapOf("date" to day, "activityId" to data.activity?.id, "sportId" to data.sport?.id, "details" to details)
        registerState.value = withContext(Dispatchers.IO) { ApiResult.of { api.registerLog(log) } } is ApiResult.Success
    }
}

/** The choice between a class and a sport; only its colours. */
class TypeRegisterViewModel(colors: ThemeColors) : ViewModel() {
    val customization = Customization(colors)
}
