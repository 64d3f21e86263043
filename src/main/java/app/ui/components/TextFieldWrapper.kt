/*
 * Keeps the arguments of one OutlinedIconButton call and replays it with a Composer, turning the
 * borderColor and iconTint Longs back into Colors in that order.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import kotlin.jvm.internal.Lambda

/**
 * Calls [OutlinedIconButton] again with the arguments it was first called with.
 */
class TextFieldWrapper(
    val changed: Int,
    val mask: Int,
    val borderColor: Long,
    val iconTint: Long,
    val modifier: Modifier,
    val icon: Painter?,
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The flags passed on are the stored changed value with bit 1 set; icon may be null and is
     * passed through as stored.
     */
    override fun invoke(composer: Composer, intValue: Int) {
        (@Composable { OutlinedIconButton(modifier, icon, text, onClick, enabled, Color(borderColor), Color(iconTint)) } as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
