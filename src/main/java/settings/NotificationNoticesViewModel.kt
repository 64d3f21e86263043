package settings

import account.CheckNotificationApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiResult
import preferences.NotificationPreferences

/**
 * The two notification switches: [notificationA] (pushes and e-mails, mirrored by [dataState]) and
 * [notificationB] (polls, mirrored by [stateFlow]). A change is stored and sent to the members API.
 */
class NotificationNoticesViewModel(
    val sessionState: SettingsSession,
    notificationPreferences: NotificationPreferences,
    private val api: CheckNotificationApi
) : ViewModel() {
    val dataState = MutableLiveData<Boolean>()
    val stateFlow = MutableLiveData<Boolean>()
    val notificationA = NotificationSwitch(notificationPreferences, notificationPreferences.switchNotificationsKey, dataState)
    val notificationB = NotificationSwitch(notificationPreferences, notificationPreferences.switchTypeNotificationsKey, stateFlow)

    inner class NotificationSwitch(
        val notificationPreferences: NotificationPreferences,
        private val key: String,
        private val state: MutableLiveData<Boolean>
    ) {
        var value: Boolean
            get() = notificationPreferences.sharedPreferences.getBoolean(key, false)
            set(value) {
                notificationPreferences.sharedPreferences.edit().putBoolean(key, value).apply()
                state.value = value
                send()
            }
    }

    private fun send() {
        val body = mapOf("notifications" to notificationA.value, "polls" to notificationB.value)
        viewModelScope.launch(Dispatchers.IO) { ApiResult.of { api.updateNotifications(body) } }
    }
}
