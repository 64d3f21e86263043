package core

import androidx.lifecycle.ViewModel
import app.theme.ThemeColors

/** What the screens of an activity share: the app's settings, [appSettings]. */
class MainViewModel(val appSettings: AppSettings) : ViewModel() {
    /** The app's look: its [theme] colours. */
    class AppSettings(val theme: ThemeColors)
}
