/*
 * Fills the generic text layout with the frequent-questions title and body from string resources.
 * The toolbar's back button defers to the activity's back handling.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.maisqueauga.R
import viewbinding.FragmentGenericTextBinding

/** The frequent questions, shown as the privacy policy and the terms of use show theirs. */
class FrequentQuestionsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout params come from the layout alone.
        val binding = FragmentGenericTextBinding.inflate(layoutInflater)
        binding.toolbar.toolbarBinding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.titleText.text = getString(R.string.btn_txt_frequent_questions)
        binding.bodyText.text = getString(R.string.txt_large_generic)
        return binding.root
    }
}
