/*
 * Builds the delete-account screen and picks its message and button behavior from the logged-in
 * user's signup type. For type 2 the container is shown and the button only pops back. Any other
 * type hides the container, clears the button's listener and shows the general delete message. Any
 * non-null value on deleteAccountLiveData sends the user home through goToHome, and null values
 * are ignored.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.settings.binding.DeleteAccountBaseBinding
import com.proyecto.maisqueauga.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.DeleteAccountViewModel
import viewutils.setGradientMargin

class DeleteAccountSettingsFragment : Fragment() {

    private lateinit var binding: DeleteAccountBaseBinding
    private val viewModel: DeleteAccountViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DeleteAccountBaseBinding.inflate(layoutInflater)
        // Colors are read through dataDownloadManager's UI config.
        binding.setProgressValue(viewModel.dataDownloadManager.uiConfig.primaryColor())
        binding.setButtonAlpha(viewModel.dataDownloadManager.uiConfig.secondaryColor())
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.deleteAccountLiveData.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.toolbarBinding.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            titleText.text = getString(R.string.btn_txt_delete_account)
            val signupType = viewModel.dataDownloadManager.getLoggedUser().signupType

            // Signup type 2: account registered through the app
            if (signupType == 2) {
                messageText.text = getString(R.string.txt_delete_account_app_registered_user)
                button.setOnClickListener {
                    findNavController().popBackStack()
                }
                container.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
                // Leaves the button with no click action for users who did not register through
                // the app.
                button.setOnClickListener(null)
                messageText.text = getString(R.string.txt_delete_account)
            }
            view.setGradientMargin()
            // Observed with the view lifecycle and also removed explicitly in onDestroyView.
            viewModel.deleteAccountLiveData.observe(viewLifecycleOwner, observer)
        }
    }

    /**
     * Null emissions do nothing, so only an actual result triggers navigation home.
     */
    private val observer = Observer<DeleteAccountActions?> { actions ->
        if (actions != null) {
            viewModel.goToHome()
        }
    }
}
