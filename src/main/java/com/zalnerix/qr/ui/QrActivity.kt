package com.zalnerix.qr.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.ui.qr.QrCodeDialog
import app.workout.superserie.answer
import base.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.koin.android.ext.android.get
import qrauth.QrAuthDynamicApi

/** The member's access QR code, made from the members API's access code, in its dialog; closing the dialog closes the screen. */
class QrActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = get<QrAuthDynamicApi>()
        setContent {
            val qr by produceState<ImageBitmap?>(null) { value = answer { api.accessCode() }?.code?.let { accessQrCode(it).asImageBitmap() } }
            QrCodeDialog(show = true, qrBitmap = qr, onDismiss = ::finish)
        }
    }
}

/** [code] as a QR code, black on white. */
fun accessQrCode(code: String): Bitmap {
    val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 512, 512)
    val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
    return bitmap
}
