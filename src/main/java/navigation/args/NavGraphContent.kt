package navigation.args

import e4.l_2
import l0.g_2

/**
 * Runs block with fixed change flags, not the caller's.
 */
class NavGraphContent(
    val block: (l_2, g_2, Int) -> Unit,
) : (l_2, g_2, Int) -> Unit {

    override fun invoke(it: l_2, composer: g_2, changed: Int) {
        // The wrapped content is always invoked with the same change flags
        block(it, composer, 8)
    }
}
