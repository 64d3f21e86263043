/*
 * Draws a settings top app bar from a TopBarConfig, with a back button on the left, a centered
 * title in the middle and a primary-action button plus a QR button on the right. The bar is a
 * TopAppBar holding one Row split into three weighted slots. Each button reads its click handler
 * and enabled flag from the config. The back click is built by ConfigBackAction, and the icons
 * come from ConfigBackIcon and ConfigPrimaryActionIcon. The caller's contentColor reaches only the
 * primary-action icon.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import app.util.ComposeUtils
import com.proyecto.maisqueauga.R

@Composable
fun ConfigTopBar(
    config: TopBarConfig,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentColor: Long,
    modifier: Modifier = Modifier
) {
    // The config's background colour wins, and the gray resource is used only when it is null.
    TopAppBar(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = config.backgroundColor ?: colorResource(id = R.color.gray),
        elevation = elevation
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Side rows weigh 1 each and the title 2, so the title stays centered whatever the
            // side rows hold.
            Row(modifier = Modifier.weight(1f)) {
                // Its 16dp inset matches the trailing spacer on the right slot, so both edges get
                // the same padding.
                Spacer(modifier = Modifier.width(16.dp))
                // The click action is kept across recompositions and rebuilt only when config
                // changes.
                IconButton(onClick = remember(config) { ConfigBackAction(config) }) {
                    ConfigBackIcon(config)
                }
                // Invisible placeholder icon
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_left_back),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.distance_switch_to_header))
                        .alpha(0f),
                    tint = colorResource(id = R.color.gray_tint_icon)
                )
            }

            // A null title shows as an empty string.
            val title = (config.title)
                .orEmpty()

            // The weights 1, 2 and 1 split the whole row, so a 360dp-wide row gives each side 90dp
            // and the title 180dp. A longer title wraps to two lines and then ends in an ellipsis.
            Text(
                text = title,
                modifier = Modifier.weight(2f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = ComposeUtils.headlineH6Style(currentComposer)
            )

            Row(modifier = Modifier.weight(1f)) {
                IconButton(
                    onClick = config.onPrimaryActionClick,
                    enabled = config.isPrimaryActionEnabled
                ) {
                    // contentColor is passed through here unchanged, and no other element in the
                    // bar uses it.
                    ConfigPrimaryActionIcon(config, contentColor)
                }
                // When isQrEnabled is false the button also ignores clicks, even though its slot
                // stays in place.
                IconButton(
                    onClick = config.onQrClick,
                    enabled = config.isQrEnabled
                ) {
                    // A disabled QR button hides its icon but keeps its space, so the title does
                    // not shift.
                    val alphaValue = if (config.isQrEnabled) 1f else 0f
                    Icon(
                        modifier = Modifier.alpha(alphaValue),
                        painter = painterResource(id = R.drawable.ic_qr),
                        contentDescription = null,
                        tint = colorResource(id = R.color.black)
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
