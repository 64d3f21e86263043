/*
 * Keeps the arguments of one ActionButton call so that call can be replayed with a Composer:
 * invoke rebuilds the color from its stored Long and passes every other argument back unchanged.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

/**
 * Calls [ActionButton] again with the arguments it was first called with.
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
     * The flags passed on are the stored changed value with bit 1 set, not the incoming intValue.
     */
    override fun invoke(composer: Composer, intValue: Int) {
        (@Composable { ActionButton(modifier, text, onClick, enabled, Color(color)) } as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
