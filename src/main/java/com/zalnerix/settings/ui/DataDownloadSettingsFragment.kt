/*
 * Builds a settings screen that asks the view model for a copy of the user's data and shows the
 * outcome. Tapping the button calls downloadCopy, and the observer switches between the success
 * and error texts each time dataDownloadLiveData emits. A null value counts as success, while a
 * non-null value shows its error. The observer is registered with the view's lifecycle and is also
 * removed explicitly in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.settings.binding.DataDownloadSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.DataDownloadViewModel

class DataDownloadSettingsFragment : Fragment() {

    lateinit var binding: DataDownloadSettingsBinding
    private val viewModel: DataDownloadViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataDownloadSettingsBinding.inflate(layoutInflater)
        binding.setProgressValue(viewModel.sessionManager.uiConfig.primaryColor())
        binding.setButtonAlpha(viewModel.sessionManager.uiConfig.secondaryColor())
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the observer before the view is torn down rather than waiting for the lifecycle
        // owner to drop it.
        viewModel.dataDownloadLiveData.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbarDeleteAccount.toolbarBinding.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            viewModel.dataDownloadLiveData.observe(viewLifecycleOwner, observer)
            button.setOnClickListener {
                viewModel.downloadCopy()
            }
        }
    }

    /**
     * Initialized at construction, so it already exists when onViewCreated registers it.
     */
    private val observer = Observer<DataDownloadActions?> { actions ->
        with(binding) {
            // Both texts are set on every emission, so a later result always replaces the earlier
            // one.
            if (actions == null) {
                tvError.visibility = View.GONE
                tvSuccess.visibility = View.VISIBLE
            } else {
                tvSuccess.visibility = View.GONE
                tvError.visibility = View.VISIBLE
                tvError.setError(actions.error)
            }
        }
    }
}
