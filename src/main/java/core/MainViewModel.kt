package core

import androidx.lifecycle.ViewModel
import app.theme.ThemeColors
import settings.MemberSessionData

/** What the screens of an activity share: the app's settings, [appSettings]. */
class MainViewModel(val appSettings: AppSettings) : ViewModel() {
    /** The app's look, its [theme] colours, and the member's centre. */
    class AppSettings(val theme: ThemeColors, private val session: MemberSessionData) {
        /** The member's centre: its time zone. */
        fun getCenterSettings() = session.getSelectedCenter()
    }
}
