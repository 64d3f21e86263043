/*
 * Renders the two-factor login step: a six-box code entry form, a confirm button and two error
 * dialogs. TwoFactorCodeScreen reads UI state from a Login2FAViewModel that Koin builds with the
 * temporary account as a parameter, and shows either a loading indicator or CodeInputForm. Each
 * edit goes from CodeInputForm through onDigitChange to viewModel.updateCodeString, and the digits
 * come back as uiState.digits, so the form holds no text of its own. Focus moves between boxes
 * through requestFocusNext, which focuses the box after the index it is given, so the form passes
 * index - 2 to go back one box. Confirming calls login2FAExchange, and the accounts it loads are
 * passed to onSuccessAccess.
 */
package app.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ResultDialogData
import app.ui.components.ResultDialog
import app.ui.theme.codeTextStyle
import app.ui.theme.descriptionTextStyle
import app.util.Footer
import app.util.HeaderConfig
import app.util.LoadingIndicator
import app.util.PrimaryButton
import app.util.ScreenHeader
import app.util.Toolbar
import app.util.ToolbarConfig
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import auth2fa.Login2FAViewModel

/**
 * Shows the code form, or a centred loading indicator while uiState.loading is set. Colours come
 * from the view model's settingsRepository and tint the indicator and the confirm button.
 */
@Composable
fun TwoFactorCodeScreen(
    temporalAccount: Account,
    viewModel: Login2FAViewModel =
        koinViewModel {
            // The temporary account is handed to the view model's Koin definition as a
            // construction parameter; a caller-supplied viewModel skips this.
            parametersOf(temporalAccount)
        },
    onBack: () -> Unit,
    onSuccessAccess: (List<Account>) -> Unit
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    val colors = viewModel.settingsRepository.colors
    val backgroundColor: Color = colors.backgroundColor
    val colorContent = colors.contentColor

    if (uiState.loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            LoadingIndicator(color = backgroundColor)
        }
    } else {
        // onConfirm only forwards to login2FAExchange; the account list it reports is passed
        // unchanged to onSuccessAccess.
        CodeInputForm(
            list = uiState.digits,
            onConfirm = {
                viewModel.login2FAExchange(
                    onAccountsLoaded = { listAccounts -> onSuccessAccess(listAccounts) },
                )
            },
            onDigitChange = { index, value ->
                viewModel.updateCodeString(index, value)
            },
            onBack = onBack,
            background = backgroundColor,
            content = colorContent
        )
    }

    // Both dialogs sit outside the loading branch, so they are composed whether or not the form is
    // shown. codeValidError and responseError each drive one dialog, and both dismiss through
    // closeDialog.
    ResultDialog(
        isDialogVisible = uiState.codeValidError,
        dialogData = ResultDialogData(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_2fa_validate_code_error_header),
            message = stringResource(R.string.txt_2fa_validate_code_error_msg),
            primaryText = stringResource(R.string.btn_txt_try_again),
            onClick = viewModel::closeDialog
        ),
        typeResult = LevelResultScreen.ERROR
    )

    // Generic failure dialog, shown while responseError is set, as opposed to the wrong-code
    // dialog above.
    ResultDialog(
        isDialogVisible = uiState.responseError,
        dialogData = ResultDialogData(
            title = stringResource(R.string.txt_ops),
            subtitle = stringResource(R.string.txt_something_didnt_go_well),
            message = stringResource(R.string.txt_generic_error_message_formal),
            primaryText = stringResource(R.string.btn_txt_try_again),
            onClick = viewModel::closeDialog
        ),
        typeResult = LevelResultScreen.ERROR
    )
}

/**
 * Takes the digits in as list and sends every edit out through onDigitChange, so a box only
 * changes once the caller feeds a new list back.
 */
@Composable
fun CodeInputForm(
    background: Color,
    content: Color,
    list: List<String>,
    onBack: () -> Unit,
    onDigitChange: (index: Int, value: String) -> Unit,
    onConfirm: () -> Unit,
) {

    // One focus requester per box, matched by index; because fields[index] is read for each entry
    // of list, list may hold at most six entries.
    val fields = List(6) { FocusRequester() }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Toolbar(ToolbarConfig(showBackButton = true, onBackClick = onBack))
        ScreenHeader(
            HeaderConfig(
                title = stringResource(R.string.txt_introduce),
                subtitle = stringResource(R.string.txt_login_code_title)
            )
        )
        Text(
            text = stringResource(R.string.txt_login_code_des),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = descriptionTextStyle()
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(56.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // One box per entry of list; s is the digit shown in box index.
            list.forEachIndexed { index, s ->

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    BasicTextField(
                        value = s,
                        onValueChange = {
                            if (it.isEmpty() && index > 0) {
                                // requestFocusNext focuses index + 1, so passing index - 2 focuses
                                // the previous box. Clearing box 3 calls it with 1 and focuses box
                                // 2, and clearing box 1 passes -1 and lands on box 0.
                                requestFocusNext(index - 2, fields)
                            } else if (it.isNotEmpty() && index < list.size - 1) {
                                // A non-empty entry in any box but the last moves focus forward,
                                // and focus is requested before the value is reported. The
                                // reported value is cut to its first character, so pasting "47"
                                // into a box stores "4".
                                requestFocusNext(index, fields)
                            }
                            onDigitChange(index, if (it.length > 1) it.take(1) else it)
                        },
                        modifier = Modifier
                            .focusRequester(fields[index])
                            .onKeyEvent { keyEvent ->
                                // Backspace on an empty field moves focus to the previous one
                                if (keyEvent.key == Key.Backspace && s.isEmpty()) {
                                    // s is the value from the last composition, so this fires only
                                    // when backspace is pressed in a box that was already empty,
                                    // where onValueChange sees no change. Box 0 has no previous
                                    // box to move to.
                                    if (index > 0) {
                                        requestFocusNext(index - 2, fields)
                                    }
                                }
                                // Returning false leaves the event unconsumed, so the text field
                                // still handles the backspace itself.
                                false
                            }
                            .width(40.dp)
                            .padding(4.dp),
                        textStyle = codeTextStyle().copy(fontSize = 24.sp, textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(onNext = {
                            if (index < list.size - 1) {
                                // The keyboard's Next action advances focus the same way typing
                                // does; on the last box it does nothing.
                                requestFocusNext(index, fields)
                            }
                        }),
                        maxLines = 1
                    )
                    // Underline drawn below each box.
                    Box(
                        modifier = Modifier
                            .width(32.dp)
                            .height(1.dp)
                            .background(Color.DarkGray)
                    )
                }

                // Separates the digits into groups of three
                if ((index + 1) % 3 == 0 && index + 1 != list.size) {
                    // With six digits only index 2 meets the test, which gives two groups of
                    // three. The check against list.size keeps a gap from trailing the last box.
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }

        }

        // Confirm stays disabled until every box holds a character; an empty list counts as
        // complete because all is true when there are no elements.
        val isButtonEnabled = list.all { it.isNotEmpty() }

        PrimaryButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.btn_txt_confirm),
            backgroundColor = background,
            contentColor = content,
            enabled = isButtonEnabled,
            onClick = onConfirm
        )

        // The weighted spacer takes the leftover height, pushing the footer to the bottom of the
        // column.
        Spacer(modifier = Modifier.weight(1f))
        Footer(modifier = Modifier.padding(bottom = 40.dp))
    }
}
