/*
 * Drives the diary card. bind casts the binding, hides the button, the activity list and the empty
 * card, and shows the book-now block for one centre booking type. observe registers
 * activityObserver on the activity LiveData and launches the load in the view model's scope.
 * bindActivities puts data on screen. It hides the empty card, removes the root's click listener
 * and gives the list a horizontal layout manager and a new DiaryActivityAdapter. That adapter is
 * built from the data, the NavController, the session's time-zone data and the member's date.
 * bindActivities reads the lateinit binding, so bind must have run first.
 */
package app.diary.component

import adapter.DiaryActivityAdapter
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.ClickDispatcher
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingType
import component.DiaryComponent
import databinding.YourDiaryBinding
import kotlinx.coroutines.launch
import settings.MemberSessionData
import viewmodel.LegacyYourDiaryViewModel

class YourDiaryComponent constructor(
    val lifecycleOwner: LifecycleOwner,
    @JvmField val navController: NavController?,
    val settingsRepository: MemberSessionData,
    val legacyYourDiaryViewModel: LegacyYourDiaryViewModel,
) : DiaryComponent {

    lateinit var binding: YourDiaryBinding

    val diaryObserver = ClickDispatcher(6, this)

    /** Fills the card with the member's activities, or hands the diary back when there are none to show. */
    val activityObserver = app.dispatch.ActionDispatcher(8, this)

    /**
     * Each non-null emission builds a fresh layout manager and adapter.
     */
    fun bindActivities(diaryActivityData: DiaryActivityData) {
        with(binding) {

            layoutEmpty.cardEmptyState.visibility = View.GONE
            // Setting null removes any click listener on the card root, so once activities are
            // shown, taps on the card itself do nothing.
            root.setOnClickListener(null)
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip a full relayout when items change.
            rvDiaryActivities.setHasFixedSize(true)
            rvDiaryActivities.layoutManager =
                LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)

            // Time zone and member date are read again on each call, so a later call uses the
            // session's current values.
            val timeZoneData: TimeZoneData = settingsRepository.getTimeZoneData()

            // A new adapter is built on every call instead of updating the old one, so the list
            // always shows exactly the latest data.
            val adapter = DiaryActivityAdapter(
                diaryActivityData,
                navController,
                timeZoneData,
                settingsRepository.getMemberData().date
            )
            rvDiaryActivities.adapter = adapter
            rvDiaryActivities.visibility = View.VISIBLE
        }
    }

    override fun componentType(): DiaryComponentEnum {
        return DiaryComponentEnum.DIARY
    }

    /**
     * Throws ClassCastException for any other binding type. The book-now block is made visible
     * only when the centre booking type equals the ZALNERIX id. Otherwise it keeps its current
     * visibility.
     */
    override fun <T> bind(diaryComponentBinding: T) {
        binding = diaryComponentBinding as YourDiaryBinding
        with(binding) {
            // The shared button block is never shown on this card.
            btnYourDiary.buttonContainer.visibility = View.GONE
            val centerBookingType =
                settingsRepository.getBrandSettings().centerSetting.bookingType
            if (centerBookingType == BookingType.ZALNERIX.id) {
                lyBookNow.visibility = View.VISIBLE
            }
            rvDiaryActivities.visibility = View.GONE
            layoutEmpty.cardEmptyState.visibility = View.GONE
        }
    }

    override fun observe() {
        // Only activityObserver is registered here. The load runs in viewModelScope, so it is
        // cancelled when the view model is cleared.
        legacyYourDiaryViewModel.activityData.observe(lifecycleOwner, activityObserver)

        legacyYourDiaryViewModel.viewModelScope.launch {
            legacyYourDiaryViewModel.loadYourDiaryActivities()
        }
    }
}
