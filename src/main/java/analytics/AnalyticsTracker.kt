package analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.firebase.analytics.FirebaseAnalytics

/** The member's link to analytics and Google Fit. */
class AnalyticsTracker {
    /** What reading the member's activity needs on the device. */
    val permissionList = listOf(android.Manifest.permission.ACTIVITY_RECOGNITION)

    companion object {
        /**
         * The Google Fit scopes the app asks for (the fitness library's FitnessOptions can't be
         * had here, so the sign-in extension lists the scopes itself).
         */
        @JvmStatic
        val fitnessOptions = object : GoogleSignInOptionsExtension {
            override fun getExtensionType() = GoogleSignInOptionsExtension.FITNESS
            override fun toBundle() = Bundle()
            override fun getImpliedScopes() = listOf(
                Scope("https://www.googleapis.com/auth/fitness.activity.read"),
                Scope("https://www.googleapis.com/auth/fitness.body.read")
            )
        }

        /** Forgets the member in analytics and signs the Google account out. */
        @JvmStatic
        fun signOut(context: Context) {
            FirebaseAnalytics.getInstance(context).setUserId(null)
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        }
    }
}
