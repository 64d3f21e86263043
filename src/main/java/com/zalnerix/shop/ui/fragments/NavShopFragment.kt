package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.proyecto.maisqueauga.R

internal class NavShopFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A null root drops the layout's own layout_* attributes, and the cast throws if the root
        // element is not a CoordinatorLayout.
        return layoutInflater.inflate(R.layout.fragment_nav_shop, null, false) as CoordinatorLayout
    }
}
