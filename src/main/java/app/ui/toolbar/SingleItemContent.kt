package app.ui.toolbar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import w0.h_2
import w.m1_2
import e.a_2

/**
 * Unlike the toolbar items, this calls m1_2.g with 54.dp rather than m1_2.n with 12.dp.
 */
object SingleItemContent : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if (changed and 0b1010001 == 0b10000
            && composer.skipping
        ) {
            // E.g. changed 16 may skip; 17 fails the mask and takes the else branch.
            composer.skipToGroupEnd()
        } else {
            a_2.u(
                m1_2.g(
                    h_2.a_2.w,
                    54.dp
                ),
                composer,
                6
            )
        }
    }
}
