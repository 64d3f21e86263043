/*
 * A hand-written view binding for activity_edit_image. inflate creates the root view, and the
 * constructor then looks up the crop view and the three buttons at once, throwing if any id is
 * missing from the layout.
 */
package editimage

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.canhub.cropper.CropImageView
import com.proyecto.maisqueauga.R

/** Binding of activity_edit_image: the cropper and its flip and crop buttons. */
class EditImageBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val cropImageView: CropImageView = rootView.findViewById(R.id.crop_image_view)!!
    @JvmField val btnFlipHorizontal: View = rootView.findViewById(R.id.btn_flip_horizontal)!!
    @JvmField val btnFlipVertical: View = rootView.findViewById(R.id.btn_flip_vertical)!!
    @JvmField val btnCrop: View = rootView.findViewById(R.id.btn_crop)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = EditImageBinding(inflater.inflate(R.layout.activity_edit_image, null, false))
    }
}
