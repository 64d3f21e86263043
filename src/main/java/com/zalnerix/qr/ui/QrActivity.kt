package com.zalnerix.qr.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.qr.QrCodeDialog
import base.BaseActivity

/** The member's access QR code in its dialog; closing the dialog closes the screen. */
class QrActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { QrCodeDialog(show = true, onDismiss = ::finish) }
    }
}
