/*
 * Shows one product's name, price and picture. It inflates fragment_nav_shop, then on the view's
 * lifecycle scope fetches the product through the Koin-provided ShopApi, using the "idProduct"
 * argument. If the call wrapped in answer yields null, nothing is filled in and the layout keeps
 * its defaults.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.workout.superserie.answer
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import shop.ShopApi
import viewmodels.ShopCategoriesViewModel
import com.proyecto.maisqueauga.R

internal class NavShopFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.fragment_nav_shop, null, false) as CoordinatorLayout
    }

    /** The product ("idProduct") from the members API: its picture, name and price. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val api = get<ShopApi>()
        viewLifecycleOwner.lifecycleScope.launch {
            // requireArguments throws when the fragment has no arguments; an absent "idProduct"
            // key reads as 0.
            val product = answer { api.product(requireArguments().getInt("idProduct")) } ?: return@launch
            view.findViewById<TextView>(R.id.tv_product_name)!!.text = product.name
            // Two decimals in the default locale, then the currency: a price of 12.5 shows as
            // "12.50" followed by a space and the currency text.
            view.findViewById<TextView>(R.id.tv_product_price)!!.text = "%.2f %s".format(product.price, ShopCategoriesViewModel.currency())
            // The image view is only loaded when the product has an image URL; otherwise it keeps
            // the layout's content.
            product.imageUrl?.let { Glide.with(view).load(it).into(view.findViewById<ImageView>(R.id.iv_product)!!) }
        }
    }
}
