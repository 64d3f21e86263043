package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

/**
 * Horizontal ribbon composable that displays the current page in the Pager
 * @param count The number of pages that this pager is supposed to display
 * @param pagerState [PagerState] that is being observed
 * @param modifier
 * @param backgroundColor Background color of highlighted indicator
 */
@ExperimentalPagerApi
@Composable
fun PagerRow(
    count: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
) {

    // This scope is tied to PagerRow's composition, so a running page animation started by a tap
    // is cancelled once the row leaves composition.
    val scope = rememberCoroutineScope()

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // Draws one dot per page. count must match the pager's page count, because the last dot is
        // found by comparing against count - 1.
        items(
            count = count,
            itemContent = PagerItemContent(
                pageCount = count,
                backgroundColor = backgroundColor,
                pagerState = pagerState,
                scope = scope
            )
        )
    }
}
