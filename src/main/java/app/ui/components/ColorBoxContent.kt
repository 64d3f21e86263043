/*
 * Keeps the arguments of one ColorBox call and replays it with a Composer, turning the stored Long
 * back into a Color.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

/**
 * Calls [ColorBoxComposables.ColorBox] again with the arguments it was first called with.
 */
class ColorBoxContent(
    val modifier: Modifier,
    val color: Long,
    val elevation: Float,
    val flags: Int,
    val count: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The flags passed on are the stored flags with bit 1 set; the changed argument is not
     * forwarded.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable { ColorBoxComposables.ColorBox(elevation, Color(color), modifier) } as (Composer, Int) -> Unit)(composer, flags or 1)
    }
}
