package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Calls `b1.g0.d` again with the arguments it was first called with.
 */
class ActionButtonContent(
    val changed: Int,
    val mask: Int,
    val color: Long,
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * intValue is not forwarded; the stored changed value is passed instead.
     */
    override fun invoke(composer: Composer, intValue: Int) {
        // Bit 0 of changed is always set, e.g. 2 becomes 3.
        b1.g0.d(changed or 1, mask, color, composer, modifier, text, onClick, enabled)
    }
}
