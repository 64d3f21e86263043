package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import booking.CalendarAppApi
import com.zalnerix.common.entities.api.home.DiaryActivityData
import network.ApiResult

/** The member's coming activities for the diary card; null when the members API gave none. */
class LegacyYourDiaryViewModel(private val api: CalendarAppApi) : ViewModel() {
    val activityData = MutableLiveData<DiaryActivityData?>()

    suspend fun loadYourDiaryActivities() {
        activityData.value = (ApiResult.of { api.diaryActivities() } as? ApiResult.Success)?.data?.responseData
    }
}
