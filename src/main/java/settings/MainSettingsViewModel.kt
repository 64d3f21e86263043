package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.LogoutApi
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zalnerix.settings.ui.DeleteActionData
import session.SessionCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics.AnalyticsTracker
import network.ApiResult
import preferences.KeyPreference

/** The settings hub: the session, the app's version, Google Fit and the sign-off. */
class MainSettingsViewModel(
    val sessionState: SettingsSession,
    val versionPreference: KeyPreference,
    private val logoutApi: LogoutApi
) : ViewModel() {
    val TAG = "MainSettingsViewModel"
    val launchSession get() = sessionState
    val preferences get() = sessionState.preferences

    /** An emission opens the device's settings. */
    val dataState = MutableLiveData<DeleteActionData>()

    /** The sign-off's answer: true once the members API closed the session and it was cleared here. */
    val logoutState = MutableLiveData<Boolean>()

    fun logout() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { ApiResult.of { logoutApi.logout() } }
            if (result is ApiResult.Success) {
                launchSession.clear()
                launchSession.sessionHolder.current = null
                SessionCache.instance = null
                AnalyticsTracker.signOut(launchSession.context)
            }
            logoutState.value = result is ApiResult.Success
        }
    }

    /** Revokes the app's Google Fit access of [account]. */
    fun unlinkGoogleFitAccount(account: GoogleSignInAccount, onFailure: (String) -> Unit, onSuccess: () -> Unit) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .setAccountName(account.email.orEmpty())
            .addExtension(AnalyticsTracker.fitnessOptions)
            .build()
        GoogleSignIn.getClient(sessionState.context, options).revokeAccess()
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onFailure(it.message.orEmpty()) }
    }
}
