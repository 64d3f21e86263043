/*
 * Reads the product screen's id from a navigation bundle.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** ShopProductActivity's arguments: the product to show, under "idProduct". */
data class ShopProductActivityArgs(val idProduct: Int) : NavArgs {
    /**
     * containsKey is checked first because getInt gives 0 for a missing key, which looks the same
     * as a real id.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ShopProductActivityArgs(
            require(bundle.containsKey("idProduct")) { "Required argument \"idProduct\" is missing" }
                .let { bundle.getInt("idProduct") }
        )
    }
}
