/*
 * Loads the bitmap named by the launching intent's data into a crop view. On Crop it writes the
 * cropped bitmap as a PNG in the cache directory and returns that file's Uri to the caller before
 * finishing. The two flip buttons hand their clicks to ClickDispatcher objects built with this
 * activity.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import editimage.EditImageBinding
import java.io.File
import app.ui.listeners.ClickDispatcher

/**
 * Crops the image that the intent's data points at: it flips each way, and Crop returns the cropped
 * image as a PNG file's Uri with RESULT_OK.
 */
class EditImageActivity : AppCompatActivity() {
    lateinit var binding: EditImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no data Uri the crop view stays empty; a null stream from the resolver throws at
        // the !!.
        intent.data?.let { uri -> binding.cropImageView.setImageBitmap(contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }) }
        binding.btnFlipHorizontal.setOnClickListener(ClickDispatcher(7, this))
        binding.btnFlipVertical.setOnClickListener(app.ui.support.ClickDispatcher(4, this))
        binding.btnCrop.setOnClickListener { crop() }
    }

    private fun crop() {
        // When the crop view yields no image, the activity stays open and sets no result.
        val image = binding.cropImageView.getCroppedImage() ?: return
        // Each crop overwrites the same cache file, so the returned Uri always names the latest
        // crop.
        val file = File(cacheDir, "cropped_image.png")
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        finish()
    }
}
