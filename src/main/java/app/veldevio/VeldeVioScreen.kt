/*
 * Shows the facial-ID screen: a top bar with back navigation, a heading with a green check, the
 * registered photo in a circle under a colored overlay, and then either a reset prompt or a plain
 * message. The view model's userRepository supplies all of the data: the primary color, the
 * profile's photo URL and the member settings. If there is no stored photo URL, the screen sends
 * the user to face configuration and shows a placeholder meanwhile. The reset button calls that
 * same navigation callback. It appears when the settings allow a photo update, when there is no
 * last-update date, or when DateUtils.isTimeElapsed reports 12 hours since that date.
 */
package app.veldevio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.util.TextStyles

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.proyecto.maisqueauga.R

import components.TopBar
import components.TopBarState

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import dates.DateUtils

import app.ui.components.ActionButton
import app.ui.components.ColoredOverlay

import facerecognition.VeldeVioViewModel

/**
 * Clase que representa la pantalla que gestiona el id facial
 */
object VeldeVioScreen {

    /**
     * Método con el layout de la pantalla
     */
    @JvmStatic
    @Composable
    fun ShowScreen(
        onBackPressed: () -> Unit,
        onNavConfigFace: () -> Unit,
        faceRecognitionViewModel: VeldeVioViewModel
    ) {
        // This one color tints both the photo overlay and the reset button.
        val buttonColor = faceRecognitionViewModel.userRepository.colors.getPrimaryColor()
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                val title = stringResource(R.string.txt_id_facial)
                val titleColor = colorResource(R.color.white)
                TopBar(TopBarState(title, true, onBackPressed, titleColor))
            }
        ) { paddingValues ->
            val modifier = Modifier
            // The Scaffold's padding keeps the content below the top bar, and verticalScroll lets
            // the column scroll when its content is taller than the screen.
            val columnModifier = modifier.padding(paddingValues).fillMaxSize().verticalScroll(rememberScrollState())
            val centerHorizontally = Alignment.CenterHorizontally
            // When the content is shorter than the screen, the children are centered both
            // vertically and horizontally.
            val verticalArrangement = Arrangement.Center

            // Column
            Column(columnModifier, verticalArrangement, centerHorizontally) {

                // Row with the title and the check icon
                Row(modifier) {
                    val title = stringResource(R.string.txt_facial_registry)
                    val titleStyle = TextStyles.getTitleStyle()
                    Text(title, fontWeight = FontWeight.Bold, style = titleStyle)
                    Spacer(modifier.width(8.dp))
                    Icon(painterResource(R.drawable.ic_check_circle_green), null,
                        tint = colorResource(R.color.status_green))
                }
                // The same 32 is used for the vertical gaps around the photo and for the
                // horizontal padding of the text below.
                val spacing = 32f
                Spacer(modifier.height(spacing.dp))

                // Circular box with the registered photo
                val imageSize = modifier.size(227.dp)
                val circleShape = CircleShape
                // Clipping the box to a circle also clips whatever is drawn inside it, including
                // the overlay.
                val boxModifier = imageSize.clip(circleShape)
                Box(boxModifier) {
                    // The image is inset by 10 dp and clipped on its own, which leaves a 10 dp
                    // band between the image and the box edge.
                    val imageModifier = modifier.fillMaxSize().padding(10.dp).clip(circleShape)
                    val requestBuilder = ImageRequest.Builder(LocalContext.current)
                    // The variable is typed Any? so it can hold either the URL or a drawable
                    // resource id, since Coil's data() accepts both.
                    var urlVeldeVio: Any? = faceRecognitionViewModel.userRepository.getUserProfile().urlVeldeVio
                    // With no stored URL, onNavConfigFace is called once, after this
                    // composition, and the placeholder drawable is shown meanwhile.
                    if (urlVeldeVio == null) {
                        // Because the key is Unit, later recompositions that still find no URL do
                        // not restart the effect.
                        LaunchedEffect(Unit) {
                            onNavConfigFace()
                        }
                        urlVeldeVio = R.drawable.nofoto
                    }
                    requestBuilder.data(urlVeldeVio)
                    AsyncImage(requestBuilder.build(), null, imageModifier)
                    // The overlay is drawn after the image, so it sits on top of it inside the
                    // circular box.
                    ColoredOverlay.show(buttonColor)
                }
                Spacer(modifier.height(spacing.dp))

                val repository = faceRecognitionViewModel.userRepository
                // The cases work as follows. If updates are allowed, the result is true. If they
                // are not allowed and there is no last-update date, it is true. If they are not
                // allowed and a date exists, the result is whether 12 hours have passed.
                val showAlertMsg = if (!repository.getMemberSettings().canMemberUpdateVeldeVioPhoto) {
                    repository.getMemberSettings().lastVeldeVioPhotoUpdate?.let { lastUpdate ->
                        val now = DateUtils.getCurrentDateFormatted("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        // The current time is formatted and then parsed back with the same pattern
                        // as the stored date. The 'Z' is a quoted literal, so both strings are
                        // read in the default time zone.
                        val currentDate: Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                            .parse(now)
                        // lastUpdate must match yyyy-MM-dd'T'HH:mm:ss'Z', or parsing throws.
                        val lastUpdateDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                            .parse(lastUpdate)!!
                        // 43200 seconds are 12 hours
                        DateUtils.isTimeElapsed(currentDate, lastUpdateDate, 43200)
                    } ?: true
                } else {
                    true
                }
                // When true, the screen shows a reset heading and a button. When false, it shows
                // only a message and offers no way to reset.
                if (showAlertMsg) {
                    val resetTitle = stringResource(R.string.txt_reset_facial_registry)
                    val style = TextStyles.getBold17Style()
                    Text(resetTitle, modifier.fillMaxWidth().padding(horizontal = spacing.dp), style = style)
                    Spacer(modifier.height(16.dp))
                    val buttonModifier = modifier.padding(horizontal = 24.dp)
                    val buttonTitle = stringResource(R.string.btn_txt_reset_facial_registry)
                    // The arguments are given by position: modifier, text, onClick, enabled,
                    // color. Here enabled is always true.
                    ActionButton(buttonModifier, buttonTitle, onNavConfigFace, true, buttonColor)
                } else {
                    val resetMessage = stringResource(R.string.txt_reset_facial_msg)
                    val style = TextStyles.getBold17Style()
                    Text(resetMessage, modifier.fillMaxWidth().padding(horizontal = spacing.dp), style = style)
                }
            }
        }
    }
}
