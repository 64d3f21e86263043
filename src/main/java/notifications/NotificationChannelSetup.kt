package notifications

import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Readies the notification manager before App creates the app's channels. */
object NotificationChannelSetup {
    /** The channels App creates; any other channel is left from an earlier version and is deleted. */
    val CHANNEL_IDS = setOf("zalnerix_general_channel_01", "zalnerix_chat_channel_02")

    @RequiresApi(Build.VERSION_CODES.O)
    fun prepare(manager: NotificationManager?) {
        manager?.notificationChannels?.filter { it.id !in CHANNEL_IDS }?.forEach {
            manager.deleteNotificationChannel(it.id)
        }
    }
}
