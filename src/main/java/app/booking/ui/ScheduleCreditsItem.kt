/*
 * Renders a row with a premium icon followed by "N credits" when the scheduled task carries a
 * credit amount. If the task or its amount is null, the let block is skipped and nothing is
 * composed, so the item takes no space.
 */
package app.booking.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.proyecto.maisqueauga.R
import java.util.Locale
import androidx.compose.runtime.currentComposer
import app.util.ComposeUtils

internal fun ScheduleCreditsItem(uiState: State<BookingState>): @Composable LazyItemScope.() -> Unit = {
    uiState.value.scheduledTask?.amountCredits?.let { credits ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            // The icon column is fixed at 34dp, and the text column beside it fills the rest and
            // centers one line.
            Column {
                Image(
                    painter = painterResource(R.drawable.ic_premium),
                    contentDescription = null,
                    modifier = Modifier.size(34.dp),
                )
            }
            Column {
                // The label is lowercased with Locale.ROOT, so the result does not depend on the
                // device language. The count comes first, for example "3 credits".
                Text(
                    text = String.format(
                        "%d %s",
                        credits,
                        stringResource(R.string.txt_credits_label).lowercase(Locale.ROOT),
                    ),
                    modifier = Modifier.fillMaxSize().padding(start = 16.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = ComposeUtils.body2Gray2Style(currentComposer),
                )
            }
        }
    }
}
