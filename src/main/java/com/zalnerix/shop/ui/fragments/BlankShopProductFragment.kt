/*
 * A fragment with no logic or data that only shows the inflated blank product layout.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import viewbinding.FragmentBlankShopProductBinding

internal class BlankShopProductFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params from XML are not applied against
        // the container.
        return FragmentBlankShopProductBinding.inflate(layoutInflater).root
    }
}
