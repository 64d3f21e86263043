/*
 * A hand-written ViewBinding for activity_shop_product that exposes only the root. The constructor
 * is private, so instances come only from inflate.
 */
package com.zalnerix.shop.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of layout activity_shop_product: the host of the product screen. */
class ActivityShopProductBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Inflated with a null parent, so the root's XML layout attributes are not applied until
         * it is attached.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityShopProductBinding(inflater.inflate(R.layout.activity_shop_product, null, false))
    }
}
