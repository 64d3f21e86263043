/*
 * Each switch reads its Boolean from SharedPreferences with a default of false. Setting it stores
 * the value, posts it to its LiveData, and then sends both switches' current values to the members
 * API together.
 */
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
 * The two notification switches: [notifications] (pushes and e-mails, mirrored by [notificationsState]) and
 * [polls] (polls, mirrored by [pollsState]). A change is stored and sent to the members API.
 */
class NotificationNoticesViewModel(
    val sessionState: SettingsSession,
    notificationPreferences: NotificationPreferences,
    private val api: CheckNotificationApi
) : ViewModel() {
    val notificationsState = MutableLiveData<Boolean>()
    val pollsState = MutableLiveData<Boolean>()
    /**
     * These come after the two LiveData fields because property initializers run in order, and
     * moving them earlier would hand each switch an uninitialised state.
     */
    val notifications = NotificationSwitch(notificationPreferences, notificationPreferences.switchNotificationsKey, notificationsState)
    val polls = NotificationSwitch(notificationPreferences, notificationPreferences.switchTypeNotificationsKey, pollsState)

    inner class NotificationSwitch(
        val notificationPreferences: NotificationPreferences,
        private val key: String,
        private val state: MutableLiveData<Boolean>
    ) {
        // There is no cached copy, so every read goes back to SharedPreferences.
        var value: Boolean
            get() = notificationPreferences.sharedPreferences.getBoolean(key, false)
            set(value) {
                // apply() writes to disk later but updates memory at once, so send() already reads
                // the new value.
                notificationPreferences.sharedPreferences.edit().putBoolean(key, value).apply()
                state.value = value
                send()
            }
    }

    private fun send() {
        // Both values are sent every time. For example, turning polls on with notifications off
        // sends notifications=false and polls=true.
        val body = mapOf("notifications" to notifications.value, "polls" to polls.value)
        // The reply is not read, so the stored switch keeps its new value whatever the answer.
        viewModelScope.launch(Dispatchers.IO) { ApiResult.of { api.updateNotifications(body) } }
    }
}
