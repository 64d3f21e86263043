package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.proyecto.maisqueauga.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda content for items of [PagerRow]
 *
 * @param scope CoroutineScope that will launch animations [PagerState.animateScrollToPage]
 * @param backgroundColor Background color of highlighted indicator
 * @param pagerState [PagerState] that is being observed
 * @param pageCount The number of pages that this pager is supposed to display
 */
@ExperimentalPagerApi
internal fun PagerItemContent(
        pageCount: Int,
        backgroundColor: Color,
        pagerState: PagerState,
        scope: CoroutineScope
): @Composable LazyItemScope.(itemIndex: Int) -> Unit = { index ->
    val baseModifier = Modifier.size(8.dp)
            .clip(CircleShape)

    val currentPage = pagerState.currentPage

    if (index == currentPage) {
        // Reading pagerState.currentPage here makes the dots recompose whenever the page changes.
        // animateScrollToPage suspends, so a tap starts it in scope instead of in the click
        // handler.
        Box(
            modifier = baseModifier
                    .background(backgroundColor)
                    .clickable { scope.launch { pagerState.animateScrollToPage(index) } },
        )
    } else {
        // Every page other than the current one gets a gray dot of the same 8dp circle.
        Box(
                modifier = baseModifier
                        .background(colorResource(R.color.gray))
                        .clickable { scope.launch { pagerState.animateScrollToPage(index) } },
        )
    }
    if (index != pageCount - 1) {
        // Horizontal padding on an empty Spacer gives 4 + 4 = 8dp between dots. It is skipped
        // after index pageCount - 1, so no trailing gap pushes the centered row off center.
        Spacer(
                modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}
