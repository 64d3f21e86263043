/*
 * Starts the wallet activity with no extras whenever this no-argument callback is invoked.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.zalnerix.wallet.activity.WalletComposeActivity

class OpenWalletAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, WalletComposeActivity::class.java))
    }
}
