/*
 * Robolectric test for EditImageActivity. It writes a solid red 40x20 PNG into the app cache and
 * launches the activity with that file's Uri as intent data. It then toggles both flips, crops,
 * and checks the result recorded by the activity's shadow. The returned file must decode to an
 * image no larger than the source.
 */
package com.zalnerix.commonfunctions

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zalnerix.commonfunctions.ui.EditImageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditImageActivityTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun imageFlipsEachWayAndComesBackCropped() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val source = File(context.cacheDir, "source.png")
        // PNG is lossless, so the quality argument of 100 has no effect; the 40x20 size sets the
        // upper bounds checked at the end.
        source.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(context, EditImageActivity::class.java).setData(Uri.fromFile(source))
        val activity = Robolectric.buildActivity(EditImageActivity::class.java, intent).setup().get()
        val crop = activity.binding.cropImageView

        activity.binding.btnFlipHorizontal.performClick()
        activity.binding.btnFlipVertical.performClick()
        // One click on each button must leave both flip flags set.
        assertTrue(crop.isFlippedHorizontally && crop.isFlippedVertically)

        activity.binding.btnCrop.performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result Uri's path is decoded directly as a file path, so the activity is expected to
        // return a file Uri.
        val cropped = BitmapFactory.decodeFile(result.resultIntent.data!!.path)
        // Any non-empty crop within the source's 40x20 bounds passes.
        assertTrue(cropped.width in 1..40 && cropped.height in 1..20)
    }
}
