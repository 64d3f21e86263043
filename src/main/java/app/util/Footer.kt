package app.util

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.proyecto.maisqueauga.R

/** The app's name at the foot of a login screen. */
@Composable
fun Footer(modifier: Modifier = Modifier) =
    Text(stringResource(R.string.app_name), modifier.fillMaxWidth(), style = ComposeUtils.captionGray2Style(currentComposer), textAlign = TextAlign.Center)
