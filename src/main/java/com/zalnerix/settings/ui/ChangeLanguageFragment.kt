/*
 * Shows the language list from LanguageViewModel. The loading frame is made visible, then
 * loadLanguages runs in the view's coroutine scope. The languages and the message LiveData are
 * handed to dispatchers that act on this fragment.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dispatch.ActionDispatcher
import app.ui.callbacks.CallbackDispatcher
import kotlinx.coroutines.launch
import language.LanguageViewModel
import languages.LanguageAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.ChangeLanguageBinding

/**
 * The member's language: the list of languages, loaded behind the loading frame, and a failure's
 * toast.
 */
class ChangeLanguageFragment : Fragment() {
    lateinit var binding: ChangeLanguageBinding
    val viewModel: LanguageViewModel by viewModel()
    var adapter: LanguageAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChangeLanguageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener { activity?.onBackPressed() }
        viewModel.languages.observe(viewLifecycleOwner, ActionDispatcher(22, this))
        // Kind 0 is none of the callbacks' numbered kinds: the language's message.
        viewModel.languageMessage.observe(viewLifecycleOwner, CallbackDispatcher(0, this))
        // Made visible before the load starts, so it covers the screen while the languages are
        // fetched.
        binding.loadingView.visibility = View.VISIBLE
        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed and
        // runs again with each new view.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadLanguages() }
    }
}
