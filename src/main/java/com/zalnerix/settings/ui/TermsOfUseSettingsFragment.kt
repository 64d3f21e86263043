/*
 * Shows the terms of use on the same generic text page the privacy policy uses, differing only in
 * its title string.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import viewbinding.FragmentGenericTextBinding
import com.proyecto.maisqueauga.R

class TermsOfUseSettingsFragment : Fragment() {

    private lateinit var binding: FragmentGenericTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGenericTextBinding.inflate(layoutInflater)
        // The cast throws ClassCastException if the generic layout's root is not a
        // CoordinatorLayout.
        return binding.root as CoordinatorLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
        binding.titleText.text = getString(R.string.btn_txt_terms_of_use)
        // The body is the same generic string the privacy page shows.
        binding.bodyText.text = getString(R.string.txt_large_generic)
    }
}
