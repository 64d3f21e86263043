/*
 * Builds a two-factor setup screen inside a Scaffold, with a top bar that navigates back, a
 * scrollable body describing one selectable option, and a next button at the bottom.
 * TwoFactorScreen creates one remembered Boolean and passes it to both ScreenContent and
 * NextButtonContent. Tapping the option row sets it to true, which redraws the row with a filled
 * check icon and enables the next button. The selection only moves from false to true: the row
 * stops accepting clicks once selected, and nothing here clears it. The isVerified flag only adds
 * a green check icon beside the option title.
 */
package app.auth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.proyecto.maisqueauga.R
import components.ContainerButton
import theme.descriptionTextStyle
import theme.optionBodyTextStyle
import theme.optionTitleTextStyle
import theme.sectionTitleTextStyle
import theme.titleTextStyle
import topbar.TopBar
import topbar.TopBarConfig

/**
 * The caller supplies the colors, the back and next callbacks, and whether to show the verified
 * icon. The selection is held with remember rather than rememberSaveable, so it resets to false
 * whenever this composable leaves the composition and is composed again, for example after an
 * activity recreation.
 */
@Composable
fun TwoFactorScreen(
    containerColor: Color,
    contentColor: Color,
    onBackPressed: () -> Unit,
    onNavToInstrucctions: () -> Unit,
    isVerified: Boolean
) {
    // Shared by the option selector and the next button
    val isEnable = remember { mutableStateOf(false) }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { AuthButtonContent(onBackPressed) },
        bottomBar = {
            NextButtonContent(
                containerColor,
                contentColor,
                onNavToInstrucctions,
                isEnable
            )
        }
    ) {
        // The lambda parameter is the padding the Scaffold reserves for the top and bottom bars,
        // forwarded so the body is not drawn under them.
        ScreenContent(it, containerColor, isVerified, isEnable)
    }
}

/**
 * Top bar titled from the btn_auth2fa string on a white background; onBackPressed is handed to
 * TopBarConfig unchanged.
 */
@Composable
private fun AuthButtonContent(onBackPressed: () -> Unit) =
    TopBar(
        TopBarConfig(
            stringResource(id = R.string.btn_auth2fa),
            true,
            onBackPressed,
            backgroundColor = Color.White
        )
    )

/**
 * Reads isEnable.value during composition, so each change recomposes this body; the state is
 * written only through the option row's click handler.
 */
@Composable
private fun ScreenContent(
    paddingValues: PaddingValues,
    containerColor: Color,
    isVerified: Boolean,
    isEnable: MutableState<Boolean>
) {
    // Padding comes before fillMaxSize and background, so the white fill starts inside the bar
    // insets. The scroll state lets the text scroll when it is taller than the space between the
    // bars.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState())
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.txt_auth2fa_title_info),
                    modifier = Modifier.padding(end = 8.dp),
                    style = titleTextStyle()
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_lock_v2),
                    contentDescription = null,
                    tint = colorResource(id = R.color.block_band)
                )
            }
            Text(
                text = stringResource(id = R.string.txt_auth2fa_title_description),
                style = descriptionTextStyle().copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = stringResource(id = R.string.txt_auth2fa_op_title),
                modifier = Modifier.padding(top = 40.dp, bottom = 16.dp),
                style = sectionTitleTextStyle()
            )
            // Clickable only while unselected, so a second tap does nothing. The handler is
            // remembered with isEnable as its key, so one EnableStateSetter is reused across
            // recompositions and is rebuilt only if a different MutableState is passed in. Clip
            // comes before background, which gives the gray fill rounded corners. Padding comes
            // after clickable, so the whole padded area takes taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(id = R.color.gray))
                    .clickable(
                        enabled = !isEnable.value,
                        onClick = remember(isEnable) { EnableStateSetter(isEnable) }
                    )
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    // Shows a check tinted with containerColor on a white circle once selected,
                    // otherwise a gray empty radio icon; aspectRatio(1f) keeps that circular
                    // background square.
                    if (isEnable.value) {
                        Image(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .aspectRatio(1f)
                                .background(colorResource(id = R.color.white), CircleShape),
                            colorFilter = ColorFilter.tint(containerColor)
                        )
                    } else {
                        Image(
                            imageVector = Icons.Filled.RadioButtonUnchecked,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 16.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_tint_icon))
                        )
                    }
                }
                Column {
                    Row(
                        modifier = Modifier.padding(bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.txt_auth2fa_op_des_title),
                            style = optionTitleTextStyle()
                        )
                        // The weighted spacer pushes the verified icon toward the end of the title
                        // row.
                        Spacer(modifier = Modifier.weight(1f))
                        // Appears only when isVerified is true; it has no effect on whether the
                        // option can be selected or the next button enabled.
                        if (isVerified) Icon(
                            painter = painterResource(id = R.drawable.ic_check_circle_green),
                            contentDescription = " ",
                            modifier = Modifier.size(17.dp),
                            tint = colorResource(id = R.color.status_green)
                        )
                    }
                    Text(
                        text = stringResource(id = R.string.txt_auth2fa_op_des_body),
                        style = optionBodyTextStyle()
                    )
                }
            }
        }
    }
}

/**
 * The enabled flag follows isEnable.value, so the bottom bar recomposes when the option row sets
 * it; the click goes straight to onNavToInstrucctions with no further check here.
 */
@Composable
private fun NextButtonContent(
    containerColor: Color,
    contentColor: Color,
    onNavToInstrucctions: () -> Unit,
    isEnable: MutableState<Boolean>
) {
    ContainerButton(
        modifier = Modifier
            .background(colorResource(id = R.color.gray_2), RectangleShape)
            .padding(horizontal = 16.dp, vertical = 27.dp),
        text = stringResource(R.string.btn_txt_next),
        enabled = isEnable.value,
        containerColor = containerColor,
        contentColor = contentColor,
        onClick = onNavToInstrucctions
    )
}
