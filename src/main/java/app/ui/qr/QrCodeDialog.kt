/*
 * Shows a Compose dialog holding an optional QR bitmap in a bordered square, with a top bar and a
 * centered caption underneath. QrCodeDialog only decides whether the dialog is composed.
 * QrCodeContent lays out the content inside it. The top bar's back button and the dialog's own
 * dismiss request both call the same onDismiss, so the caller has a single place to hide it.
 */
package app.ui.qr

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.proyecto.maisqueauga.R

import components.TopBar
import components.TopBarState

import theme.defaultTextStyle

@Composable
fun QrCodeDialog(
    show: Boolean = false,
    qrBitmap: ImageBitmap? = null,
    onDismiss: () -> Unit
) {

    // Nothing is composed while show is false, so the dialog stays open until the caller sets show
    // to false, typically inside onDismiss. The first DialogProperties argument enables dismissal
    // on back press. Outside-click dismissal keeps its default.
    if (show) Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(true, usePlatformDefaultWidth = true)
    ) { QrCodeContent(onDismiss, qrBitmap) }
}

@Composable
private fun QrCodeContent(onDismiss: () -> Unit, qrBitmap: ImageBitmap? = null) {
    // fillMaxSize fills the bounds the dialog allows, which the platform default width limits. The
    // white background covers that whole area.
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        TopBar(
            TopBarState(
                title = stringResource(R.string.txt_code_qr),
                isBackButtonVisible = true,
                onBackButtonClicked = onDismiss,
                color = colorResource(id = R.color.white)
            )
        )
        // The 76 dp top padding spaces the QR box below the top bar.
        Column(
            modifier = Modifier.padding(top = 76.dp).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The 172 dp box around the 140 dp image leaves (172 − 140) / 2 = 16 dp between the
            // image and the 1 dp border on each side.
            Box(modifier = Modifier.size(172.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.gray_tint_icon),
                    shape = RoundedCornerShape(4.dp)
                ),
                contentAlignment = Alignment.Center){

                // With a null bitmap the bordered box stays empty while the caption below is still
                // shown.
                if (qrBitmap != null) {
                    // Crop fills the 140 dp square, trimming a non-square bitmap instead of
                    // letterboxing it. The null contentDescription makes accessibility services
                    // skip the image.
                    Image(
                        bitmap = qrBitmap,
                        contentDescription = null,
                        modifier = Modifier.size(140.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // The caption spans the full width with centered text, 32 dp below the box.
            Text(
                text = stringResource(R.string.txt_code_qr_used),
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                textAlign = TextAlign.Center,
                style = defaultTextStyle()
            )
        }
    }
}
