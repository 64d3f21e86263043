/*
 * Runs two-factor setup as three steps inside a NavHost: method options, then the authenticator
 * instructions, then code activation. Both public screens delegate to Authentication2faSteps and
 * differ only in what they pass. The login one starts unverified and forwards the activation
 * Boolean. The settings one passes isTOTP as isVerified and drops the Boolean before calling
 * changedAppAuth. Colours arrive as Long ARGB values: they are wrapped with Color(...) for
 * TwoFactorScreen and handed on raw elsewhere.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.auth.ui.AuthActivationScreen
import app.auth.ui.TwoFactorScreen
import com.proyecto.maisqueauga.R
import components.ActionButton
import theme.descriptionTextStyle
import theme.titleTextStyle
import topbar.TopBar
import topbar.TopBarConfig

/**
 * The route names of the three destinations; each must be distinct within the NavHost.
 */
private const val OPTIONS = "options"
private const val INSTRUCTIONS = "instructions"
private const val ACTIVATION = "activation"

/**
 * Two-factor setup at login: the method, how to set up the authenticator app, then its code. Back
 * on the first step runs [doBack]; the code's activation ends it through [activationCompleted].
 */
@Composable
fun ConfigAuthentication2faScreen(
    navController: NavHostController,
    isDarkTheme: Boolean,
    primaryColor: Long,
    secondaryColor: Long,
    doBack: () -> Unit,
    activationCompleted: (Boolean) -> Unit
) = Authentication2faSteps(navController, primaryColor, secondaryColor, isVerified = false, doBack, activationCompleted)

/** Two-factor setup from the settings; [isTOTP] marks the method already on. */
@Composable
fun SettingsAuthValidatorScreen(
    navController: NavHostController,
    primaryColor: Long,
    secondaryColor: Long,
    isTOTP: Boolean,
    doBack: () -> Unit,
    changedAppAuth: () -> Unit
) = Authentication2faSteps(navController, primaryColor, secondaryColor, isTOTP, doBack) { changedAppAuth() }

/**
 * Back on the first step leaves through doBack, and back on a later step pops to the previous one.
 */
@Composable
private fun Authentication2faSteps(
    navController: NavHostController,
    primaryColor: Long,
    secondaryColor: Long,
    isVerified: Boolean,
    doBack: () -> Unit,
    onActivated: (Boolean) -> Unit
) {
    // Starting at OPTIONS puts it at the bottom of the back stack, so popping from INSTRUCTIONS
    // returns to it.
    NavHost(navController, startDestination = OPTIONS) {
        composable(OPTIONS) {
            // Color(Long) reads the value as packed ARGB, for example 0xFF000000 for opaque black.
            TwoFactorScreen(
                containerColor = Color(primaryColor),
                contentColor = Color(secondaryColor),
                onBackPressed = doBack,
                onNavToInstrucctions = { navController.navigate(INSTRUCTIONS) },
                isVerified = isVerified
            )
        }
        composable(INSTRUCTIONS) {
            // The trailing lambda is onNext: the Next button pushes ACTIVATION on top of the
            // instructions.
            InstructionsScreen(primaryColor, secondaryColor, onBack = { navController.popBackStack() }) {
                navController.navigate(ACTIVATION)
            }
        }
        composable(ACTIVATION) {
            // onActivated goes through unchanged, so each public screen decides what activation
            // does.
            AuthActivationScreen(
                color = primaryColor,
                buttonColor = secondaryColor,
                onBack = { navController.popBackStack() },
                onActivated = onActivated
            )
        }
    }
}

@Composable
private fun InstructionsScreen(primaryColor: Long, secondaryColor: Long, onBack: () -> Unit, onNext: () -> Unit) {
    // The Next button is always enabled, because the instructions need no input.
    Scaffold(
        topBar = { TopBar(TopBarConfig(stringResource(R.string.btn_auth2fa), true, onBack)) },
        bottomBar = {
            ActionButton(
                modifier = Modifier.background(colorResource(R.color.gray_2)).padding(horizontal = 16.dp, vertical = 27.dp),
                textButton = stringResource(R.string.btn_txt_next),
                isEnabled = true,
                textColor = secondaryColor,
                buttonColor = primaryColor,
                onClick = onNext
            )
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(Color.White).padding(16.dp)) {
            // padding(padding) comes first so the text clears the top and bottom bars, before the
            // white background and the inner 16dp are applied.
            Text(stringResource(R.string.txt_auth2fa_instructions_title), style = titleTextStyle())
            Text(stringResource(R.string.txt_auth2fa_instructions_des), Modifier.padding(top = 8.dp), style = descriptionTextStyle())
        }
    }
}
