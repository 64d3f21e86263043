package viewbinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of layout fragment_blank_shop_product: the empty start of the product screen. */
class FragmentBlankShopProductBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            FragmentBlankShopProductBinding(inflater.inflate(R.layout.fragment_blank_shop_product, null, false))
    }
}
