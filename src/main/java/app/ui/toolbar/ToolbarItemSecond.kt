package app.ui.toolbar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import w0.h_2
import w.m1_2
import e.a_2

/**
 * Same body as ToolbarItemFirst; a change here does not carry over to it.
 */
object ToolbarItemSecond : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if (changed and 0b1010001 == 0b10000
            && composer.skipping
        ) {
            // E.g. changed 16 may skip; 17 or 80 fail the mask and take the else branch.
            composer.skipToGroupEnd()
        } else {
            a_2.u(
                m1_2.n(
                    h_2.a_2.w,
                    12.dp
                ),
                composer,
                6
            )
        }
    }
}
