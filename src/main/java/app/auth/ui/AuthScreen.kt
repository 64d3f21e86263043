/*
 * Shows a screen for entering an authentication code and connects it to a view model that
 * validates and activates it. AuthActivationScreen collects the view model's state and keeps the
 * typed code in local Compose state. It shows either a centred spinner while loading or the
 * stateless CodeAuthScreen form. The form reports each edit through TrimmedCodeCallback, enables
 * Next only for a non-empty code, and closes the keyboard on Done via HideKeyboardAction. A
 * success dialog and an error dialog are composed on every pass, and the isActivated and showError
 * flags decide whether each one is visible.
 */
package app.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.proyecto.maisqueauga.R
import components.ActionButton
import components.CircularProgressBar
import components.HeadAppBar
import components.HeadAppBarModel
import components.InputsComponent
import dialog.CustomDialog
import dialog.mDialogModel
import onboarding.OnBoardAuth2FASuccessDialog
import org.koin.androidx.compose.getViewModel
import theme.descriptionTextStyle
import theme.titleTextStyle
import viewmodel.ValidateAccess2faViewModel

/**
 * Stateless form: the field shows whatever code the caller passes in, so an edit appears only
 * after the caller stores the value from onCodeChange and passes it back.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CodeAuthScreen(
    onBack: () -> Unit,
    code : String,
    textColor : Long,
    buttonColor : Long,
    onNext : () -> Unit,
    onCodeChange : (String) -> Unit
) {
    // The controller may be null, which HideKeyboardAction tolerates, while the focus manager is
    // always used to drop focus.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Next sits in the bottom bar, so it stays visible while the content scrolls. It is enabled
    // only for a non-empty code, so input of only spaces, trimmed to empty before it reaches the
    // caller, keeps it disabled.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            HeadAppBar(
                HeadAppBarModel(
                    title = stringResource(id = R.string.txt_code_auth),
                    showBack = true,
                    onBack = onBack,
                    backgroundColor = Color.White
                )
            )
        },
        bottomBar = {
            ActionButton(
                modifier = Modifier
                    .background(colorResource(R.color.gray_2))
                    .padding(horizontal = 16.dp, vertical = 27.dp),
                textButton = stringResource(R.string.btn_txt_next),
                isEnabled = code.isNotEmpty(),
                textColor = textColor,
                buttonColor = buttonColor,
                onClick = onNext
            )
        }, content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .background(Color.White)
                    .verticalScroll(rememberScrollState())
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Column(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                        Text(
                            text = stringResource(R.string.txt_introduce_code_title),
                            style = titleTextStyle()
                        )
                        Text(
                            text = stringResource(R.string.txt_introduce_code_des),
                            modifier = Modifier.padding(top = 8.dp),
                            style = descriptionTextStyle()
                        )
                        // Typing " 1234 " reports "1234". The remember keyed on onCodeChange
                        // rebuilds the wrapper only when a different callback instance is passed.
                        // NumberPassword asks for a masked numeric keyboard, and Done hides it and
                        // clears focus.
                        InputsComponent(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            value = code,
                            // Entered codes are passed on without surrounding whitespace
                            onValueChange = remember(onCodeChange) { TrimmedCodeCallback(onCodeChange) },
                            label = {
                                Text(
                                    text = stringResource(R.string.txt_input_code_auth),
                                    style = MaterialTheme.typography.body1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = HideKeyboardAction(keyboardController, focusManager)
                            )
                        )
                    }
                }
            }
        }
    )

}


/**
 * Owns the typed code and links the form to ValidateAccess2faViewModel; onActivated is optional
 * and is called only from the success dialog.
 */
@Composable
fun AuthActivationScreen(
    viewModel : ValidateAccess2faViewModel = getViewModel(),
    color: Long,
    buttonColor: Long,
    onBack : () -> Unit,
    onActivated : ((Boolean) -> Unit)?
) {
    val state = viewModel.state.collectAsState()
    // Held with remember, so the code survives recomposition and the loading spinner but is not
    // saved if the composition is recreated.
    val code = remember { mutableStateOf("") }
    // While loading, the spinner replaces the whole form, so Next cannot be pressed again until
    // isLoading clears.
    if (state.value.isLoading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressBar(color = color)
        }
    } else {
        // onNext reads code.value at click time, so validateCode gets the latest trimmed input.
        CodeAuthScreen(
            onBack = onBack,
            code = code.value,
            textColor = color,
            buttonColor = buttonColor,
            onNext = { viewModel.validateCode(code.value) },
            onCodeChange = { code.value = it }
        )
    }

    // Composed outside the if/else, so it can appear over the form or the spinner. Accepting
    // clears the code, calls activate and reports true to onActivated when one was given, while
    // closing does nothing.
    OnBoardAuth2FASuccessDialog(
        color = color,
        title = stringResource(R.string.txt_auth_activated_title),
        description = stringResource(R.string.txt_auth_activated_des),
        textButton = stringResource(R.string.btn_txt_accept),
        secondaryText = "",
        onRemove = {
            code.value = ""
            viewModel.activate()
            onActivated?.invoke(true)
        },
        onClose = EmptyAction,
        isVisible = state.value.isActivated
    )


    // Shown whenever showError is set; its retry button calls activate, not validateCode, so the
    // code is not resubmitted.
    CustomDialog(
        dialog = state.value.showError,
        modelMessage = mDialogModel(
            title = stringResource(R.string.txt_ops),
            description = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.txt_generic_error_message),
            textButton = stringResource(R.string.btn_txt_try_again),
            onClick = { viewModel.activate() }
        ),
        result = LevelResultScreen.ERROR,
    )
}
