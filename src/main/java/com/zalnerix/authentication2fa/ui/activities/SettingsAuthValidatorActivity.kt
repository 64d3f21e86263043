/*
 * Shows the authenticator settings screen using colors and the TOTP flag from the injected
 * MemberSessionData. Back goes through the back-pressed dispatcher. changedAppAuth finishes
 * without calling setResult, so a caller waiting for a result receives the default
 * RESULT_CANCELED.
 */
package com.zalnerix.authentication2fa.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.ComposableContainer
import org.koin.android.ext.android.inject
import screens.SettingsAuthValidatorScreen
import settings.MemberSessionData

class SettingsAuthValidatorActivity : BaseActivity() {

    private val viewModel by inject<MemberSessionData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposableContainer {
                val navController = rememberNavController()
                SettingsAuthValidatorScreen(
                    navController = navController,
                    primaryColor = viewModel.colors.primary(),
                    secondaryColor = viewModel.colors.secondary(),
                    isTOTP = viewModel.getUserData().isEnabledTOTP2FA,
                    doBack = {
                        onBackPressedDispatcher.onBackPressed()
                    },
                    changedAppAuth = { finish() }
                )
            }
        }
    }

}
