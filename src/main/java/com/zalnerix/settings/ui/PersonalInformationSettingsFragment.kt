/*
 * Shows the user's personal data in a data-bound form. onViewCreated shows the loading frame,
 * subscribes to the view model's load state and its postal-code-and-city LiveData, then calls
 * loadData(). A Success fills userData, and the address observer then rewrites that object's
 * physical address in place.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.settings.binding.TextFieldsBaseBinding
import settings.PersonalInfoState
import settings.PersonalInformationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.proyecto.maisqueauga.R

class PersonalInformationSettingsFragment : Fragment() {

    private lateinit var binding: TextFieldsBaseBinding

    private val viewModel: PersonalInformationViewModel by viewModel()

    /**
     * Success hides the loading frame, while Loading and every Error type show it. Only
     * NoConnection also sets a message on the binding, so the other error types rely on
     * loadingState being ERROR.
     */
    private val stateObserver = Observer<PersonalInfoState> { state ->
        when (state) {
            is Success -> {
                val userData = state.data
                binding.userData = userData
                binding.loadingFrame.visibility = View.GONE
                binding.loadingState = LoadingState.DATA_LOADED
            }
            Loading -> binding.loadingFrame.visibility = View.VISIBLE
            is Error -> {
                binding.loadingState = LoadingState.ERROR
                when (state.errorType) {
                    ErrorType.NoConnection -> {
                        val noInternetConnection = getString(R.string.txt_error_connection_and_malfunction)
                        binding.noInternetConnection = noInternetConnection
                        binding.loadingFrame.visibility = View.VISIBLE
                    }
                    ErrorType.UnExpectedError, ErrorType.CenterTemporallyClosed, ErrorType.NoConnectionToDownload -> {
                        binding.loadingFrame.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Fills the address of the data a Success has set; before one, there is nothing to fill.
     */
    private val addressObserver = Observer<String?> { postalCodeAndCity ->
        binding.userData?.let {
            it.physicalAddress.text = getString(R.string.txt_address_code_normal_city, postalCodeAndCity)
            // Assigning the same object back makes the binding refresh the fields that read it,
            // which picks up the changed address text.
            binding.userData = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TextFieldsBaseBinding.inflate(inflater)
        binding.setStateValue(viewModel.sessionState.uiConfig.primaryColor())
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.loadState.removeObserver(stateObserver)
        viewModel.postalCodeAndCity.removeObserver(addressObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
        viewModel.loadState.observe(viewLifecycleOwner, stateObserver)
        viewModel.postalCodeAndCity.observe(viewLifecycleOwner, addressObserver)
        // The frame is shown before loadData() so it is already visible before a Loading state
        // reaches the observer.
        binding.loadingFrame.visibility = View.VISIBLE
        viewModel.loadData()
    }
}
