/*
 * Starts the QR activity without extras when this no-argument callback is invoked.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.zalnerix.qr.ui.QrActivity

class OpenQrAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, QrActivity::class.java)
        context.startActivity(intent)
    }
}
