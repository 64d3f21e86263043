/*
 * Shows the two-factor configuration screen and turns the screen's callbacks into this activity's
 * result for whoever started it. Back always reports RESULT_CANCELED. Completion reports RESULT_OK
 * only when the screen passes true, and every path then finishes the activity. The screen's colors
 * come from the injected MemberSessionData.
 */
package com.zalnerix.authentication2fa.ui.activities

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.ComposableContainer
import org.koin.android.ext.android.inject
import screens.ConfigAuthentication2faScreen
import settings.MemberSessionData

class ConfigAuthentication2faActivity : BaseActivity() {

    /**
     * Resolved lazily, on first access inside the composition, not when the activity is
     * constructed.
     */
    private val viewModel by inject<MemberSessionData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposableContainer {
                val navController = rememberNavController()
                // The dark theme is always on here and does not follow a system or user setting.
                ConfigAuthentication2faScreen(
                    navController = navController,
                    isDarkTheme = true,
                    primaryColor = viewModel.colors.primary(),
                    secondaryColor = viewModel.colors.secondary(),
                    doBack = {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    },
                    activationCompleted = { isSuccess ->
                        setResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                        finish()
                    }
                )
            }
        }
    }

}
