package navigation.args

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

/**
 * Runs block with fixed change flags, not the caller's.
 */
class NavGraphContent(
    val block: (NavBackStackEntry, Composer, Int) -> Unit,
) : (NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
        // The wrapped content is always invoked with the same change flags
        block(it, composer, 8)
    }
}
