package com.zalnerix.profile.ui.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import state.SignUpSessionState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.proyecto.maisqueauga.R
import app.dispatch2.ActionDispatcher
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.profile.databinding.FragmentAppFitBinding
import googlefit.ResultMiddleButtonListener
import googlefit.AppFitViewModel
import app.result.ResultDialogConfig
import app.result.ResultDialogFragment
import analytics.AnalyticsTracker
import org.koin.android.ext.android.inject
import health.HealthRepository
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AppFitFragment : Fragment() {

    lateinit var binding: FragmentAppFitBinding
    var onCancel: (() -> Unit)? = null
    var onSuccess: (() -> Unit)? = null

    /**
     * The fragment is passed to the view model, and later read back as viewModel.fragment for
     * context and for the sign-in request.
     */
    private val viewModel by viewModel<AppFitViewModel> { parametersOf(this) }
    private val customization: SignUpSessionState by inject()
    private val health: HealthRepository by inject()
    /**
     * True reaches onSuccess; false, a refused sign-in, shows a toast and leaves the screen open.
     */
    private val observer = ActionDispatcher(24, this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 12124 is the code given to GoogleSignIn.requestPermissions below; other codes get the
        // default handling.
        if (requestCode == 12124) {
            if (resultCode == Activity.RESULT_OK) { //User has signed in.
                viewModel.fitSyncResult.value = true
            } else { //User has not signed in into his Google account.
                // On refusal the tracker is signed out before false is published.
                viewModel.fragment.context?.let {
                    AnalyticsTracker.signOut(it)
                }

                viewModel.fitSyncResult.value = false
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppFitBinding.inflate(layoutInflater)
        binding.customization = customization.primaryColor()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Added again after onStop, so a sign-in answered while stopped still reaches the observer.
        viewModel.fitSyncResult.observe(this, observer)
    }

    override fun onStop() {
        // The observer is added again in onStart.
        viewModel.fitSyncResult.removeObserver(observer)

        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 12123 is the permission request code; other codes are ignored.
        if (requestCode == AppFitViewModel.PERMISSION_REQUEST) {

            // When permission is granted
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {

                // Also reached when grantResults is empty, since all() is true for an empty array.
                binding.btnAppFitResponseNegative.visibility = View.VISIBLE
                binding.btnAppFitResponsePositive.visibility = View.VISIBLE

                // Without the Fit scopes, sign-in is requested with code 12124 and its outcome
                // arrives in onActivityResult; otherwise success is published at once.
                val fragment = viewModel.fragment
                val currentAccount =
                    GoogleSignIn.getLastSignedInAccount(fragment.requireContext())

                // Checks if current google account is logged in.
                if (!GoogleSignIn.hasPermissions(currentAccount, AnalyticsTracker.fitnessOptions)) {

                    /**
                     * Starts the google Sign In Activity to let the User allows the App
                     * to access his Google Fit data.
                     */
                    GoogleSignIn.requestPermissions(
                        fragment,
                        12124,
                        GoogleSignIn.getLastSignedInAccount(fragment.requireContext()),
                        AnalyticsTracker.fitnessOptions
                    )
                } else {
                    /**
                     * Remains in this fragment.
                     *
                     * The next step will be let the User start the Google Fit Sync.
                     */
                    viewModel.fitSyncResult.value = true
                }
            } else if (activity != null) {

                // Checks whether any permission may still be asked for after a rationale.
                val showRationale = AnalyticsTracker().permissionList.any {
                    // showRationale picks the button label (OK or Settings) and is passed on to
                    // ResultMiddleButtonListener.
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        it
                    )
                }

                val resultConfig = ResultDialogConfig(
                    title = getString(R.string.txt_information_label),
                    message = getString(R.string.txt_denied_permission_fit),
                    labelMiddleButton = getString(if (showRationale) R.string.txt_ok else R.string.btn_txt_settings),
                    listenerMiddleButton = ResultMiddleButtonListener(showRationale, this),
                    buttonColor = customization.primaryColor()
                )
                ResultDialogFragment().apply {
                    config = resultConfig
                }.show(childFragmentManager, "")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //Header
        binding.fitHeader.headerDoubleTextBinding.tvTitle.text =
            getString(R.string.txt_app_fit_header_title)
        // The product name is the format argument of the subtitle string.
        binding.fitHeader.headerDoubleTextBinding.tvSubtitle.text =
            getString(R.string.txt_app_fit_header_subtitle, "Google Fit")

        //First Container
        val googleFitDescription = health.profile?.tests?.let {
            // A centre without a GOOGLE_FIT section, or one without a description, falls back to
            // the default text.
            return@let it.firstOrNull { section ->
                section.type == ProfileTabCustomizationType.GOOGLE_FIT
            }?.description
        } ?: getString(R.string.txt_app_fit_1)

        binding.fitDescription.text = googleFitDescription

        //Puts an spacing
        for (i in 0 until binding.btnAppFitResponsePositive.childCount) {
            // Only the first TextView child gets the 8 px top padding; the loop stops there.
            val view = binding.btnAppFitResponsePositive.getChildAt(i)
            if (view is TextView) {
                view.setPadding(0, 8, 0, 0)

                break
            }
        }


        //Back Button
        binding.fitToolbar.toolbarBinding.backButton.setOnClickListener {
            onCancel?.invoke()
        }

        //Not Accept
        binding.btnAppFitResponseNegative.setOnClickListener {
            onCancel?.invoke()
        }

        //Validate permissions
        binding.btnAppFitResponsePositive.setOnClickListener {
            viewModel.onValidatePermissions()
        }

        //Observers
        viewModel.fitSyncResult.observe(this, observer)
    }
}
