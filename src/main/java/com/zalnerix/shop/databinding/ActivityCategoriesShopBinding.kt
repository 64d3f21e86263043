/*
 * A hand-written ViewBinding for activity_categories_shop that exposes only the root. The
 * constructor is private, so instances come only from inflate.
 */
package com.zalnerix.shop.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of layout activity_categories_shop: the host of the shop's list. */
class ActivityCategoriesShopBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Inflated with a null parent, so the root's XML layout attributes are not applied until
         * it is attached.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityCategoriesShopBinding(inflater.inflate(R.layout.activity_categories_shop, null, false))
    }
}
