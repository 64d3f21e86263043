/*
 * Checks the access QR screen in two halves. Started against a seeded stub backend with a
 * signed-in member, QrActivity must send exactly one request to the access path. The accessQrCode
 * helper must draw a bitmap that ZXing decodes back to its input text. The backend is reset,
 * connected and seeded, and the token is set through Koin, before the activity is built.
 */
package app.ui.qr

import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.qr.ui.accessQrCode
import data.MemberProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The access QR screen asks the members API for the member's code, and the code is drawn as a QR code that reads back. */
@RunWith(RobolectricTestRunner::class)
class QrActivityTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun theAccessCodeIsAskedAndDrawnAsAQrCodeThatReadsBack() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo")
        StubBackend.members += StubBackend.Member("ana", listOf(1))
        GlobalContext.get().get<MemberProvider>().token = "ana"
        Robolectric.buildActivity(QrActivity::class.java).setup()
        // Polls up to 250 times, 20 ms apart, which is about five seconds. Each round runs the
        // main looper so that posted work can send the request.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (StubBackend.requests.any { it.path == "/api/qr/access" }) break
            Thread.sleep(20)
        }
        // Exactly one request must have arrived. A missing request after the wait fails here, and
        // so does a repeat seen by then.
        assertEquals(1, StubBackend.requests.count { it.path == "/api/qr/access" })

        val qr: Bitmap = accessQrCode("ana:123")
        // getPixels fills the array row by row with ARGB ints, which is the layout
        // RGBLuminanceSource reads.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // Binarizing and decoding the pixels must give back the exact text passed in.
        assertEquals("ana:123", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text)
    }
}
