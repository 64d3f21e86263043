/*
 * Runs the settings hub. It inflates a themed layout, wires each row to a navigation action, and
 * shows some rows only when the center's permissions or the Google Fit state allow them. An
 * account-deletion broadcast is handled by tearing down the session, announcing SIGN_OFF to the
 * app and moving to login. Signing off goes straight to the logoff action, or through
 * EndSessionBottomSheet, whose fragment result starts viewModel.logout(). navController is set in
 * onViewCreated and must be set before any click, observer or broadcast uses it; the receiver and
 * dataObserver attached there are detached in onDestroyView.
 */
package com.zalnerix.settings.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.settings.binding.SettingsBaseBinding
import settings.MainSettingsViewModel
import session.SessionCache
import analytics.AnalyticsTracker
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.proyecto.maisqueauga.R
import app.dispatch.ActionDispatcher

class MainSettingsFragment : Fragment() {

    lateinit var binding: SettingsBaseBinding

    private val viewModel: MainSettingsViewModel by viewModel()

    /**
     * Ignores the emitted value: any DeleteActionData pushed by dataState sends the user to the
     * device settings destination.
     */
    private val dataObserver = Observer<DeleteActionData> {
        navController.navigate(R.id.action_navigate_main_device_settings)
    }

    // Clears the session and returns to the login screen once the account has been deleted
    private val deleteAccountReceiver = object : BroadcastReceiver() {
        // The steps run in a fixed order: leave this screen, clear launchSession and sign out of
        // AnalyticsTracker, then drop the cached session objects. After that it broadcasts
        // SIGN_OFF to other receivers and moves to login.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "com.Zaltalin.TgApp.DELETE_ACCOUNT") {
                activity?.onBackPressed()
                val launchSession = viewModel.launchSession
                launchSession.clear()
                AnalyticsTracker.signOut(launchSession.context)
                try {
                    SessionCache.instance = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                launchSession.sessionHolder.current = null
                activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
                val bundle = Bundle()
                // navigate throws when the current destination has no such action, so the jump to
                // login happens only where the graph defines it from there.
                if (navController.currentDestination?.getAction(R.id.action_navigate_login) != null) {
                    navController.navigate(R.id.action_navigate_login, bundle)
                }
                try {
                    // Unregistering after the first delivery means one deletion is handled only
                    // once. onDestroyView unregisters as well, and Android throws
                    // IllegalArgumentException for a receiver that is no longer registered, which
                    // both empty catches absorb.
                    requireActivity().unregisterReceiver(this)
                } catch (e: Exception) {
                }
            }
        }
    }

    lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without the container. The primary color from the session's UI
        // config is pushed into the binding before the view is returned.
        binding = SettingsBaseBinding.inflate(layoutInflater)
        binding.setProgressValue(viewModel.sessionState.uiConfig.primaryColor())
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.dataState.removeObserver(dataObserver)
        try {
            requireActivity().unregisterReceiver(deleteAccountReceiver)
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        // Registered while the hub is shown; DELETE_ACCOUNT is the app's own broadcast.
        ContextCompat.registerReceiver(
            requireActivity(), deleteAccountReceiver, IntentFilter("com.Zaltalin.TgApp.DELETE_ACCOUNT"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
        val versionPreference = viewModel.versionPreference
        val version = versionPreference.preferences.getString(versionPreference.key, "")
        // A missing stored version falls back to an empty string, so the label still renders with
        // a blank version.
        binding.appVersionText.text = getString(R.string.txt_settings_version, version ?: "")
        binding.authTwoFactorButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_two_factor_auth)
        }
        binding.deleteAccountButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_delete_account)
        }
        binding.privacyPolicyButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_privacy_policy)
        }
        binding.termsOfUseButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_terms_of_use)
        }

        binding.dataDownloadButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_data_download)
        }

        binding.notificationNoticeButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_notifications_settings)
        }

        // centerPermission must be non-null here and in the two checks below, because the !!
        // throws otherwise. This branch has no else, so accessInfoButton keeps the layout's own
        // visibility when the permission is off.
        if (viewModel.sessionState.getCenterData().centerPermission!!.isActiveMemberPassword()) {
            binding.accessInfoButton.visibility = View.VISIBLE
            binding.accessInfoButton.setOnClickListener {
                navController.navigate(R.id.action_navigate_access_info)
            }
        }

        binding.personalInfoButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_personal_info_settings)
        }

        binding.changeLanguageButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_language_settings)
        }

        binding.basculeConfigButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_bascule_config)
        }

        if (viewModel.sessionState.getCenterData().centerPermission!!.isActiveOnBoarding()) {
            binding.assistantConfigButton.visibility = View.VISIBLE
            binding.assistantConfigButton.setOnClickListener {
                navController.navigate(R.id.action_navigate_assistant_config)
            }
        } else {
            binding.assistantConfigButton.visibility = View.GONE
        }

        if (viewModel.sessionState.getCenterData().centerPermission!!.isActiveVeldeVio()) {
            binding.facialIdButton.visibility = View.VISIBLE
            binding.facialIdButton.setOnClickListener {
                navController.navigate(R.id.action_navigate_facial_id_confirm_pin)
            }
        } else {
            binding.facialIdButton.visibility = View.GONE
        }

        binding.frequentQuestionsButton.setOnClickListener {
            navController.navigate(R.id.action_navigate_faq_wallet)
        }

        binding.signOffButton.setOnClickListener {
            // Without a predefined session, the logoff action runs at once. With one, the user
            // must confirm in the sheet, and the answer comes back through the result listener at
            // the end of this method.
            if (!viewModel.sessionState.getCenterData().isPredefinedSessionPresent) {
                navController.navigate(R.id.action_session_logoff)
            } else {
                val endSessionBottomSheet = EndSessionBottomSheet()
                endSessionBottomSheet.show(parentFragmentManager, endSessionBottomSheet.tag)
            }
        }

        val googleFitPreference = viewModel.preferences.googleFitPreference
        // The survey row appears only when the stored flag is true; an absent flag reads as false.
        if (googleFitPreference.preferences.getBoolean(googleFitPreference.key, false)) {
            binding.googleFitSurveyButton.visibility = View.VISIBLE
            binding.googleFitSurveyButton.setOnClickListener {
                navController.navigate(R.id.action_navigate_google_fit_survey)
            }
        }

        AnalyticsTracker()
        // The unlink row is set up only when the last signed-in Google account already holds
        // AnalyticsTracker.fitnessOptions. The account is read again on click, and if it is null
        // at that point nothing happens.
        if (GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(
                    requireContext()
                ), AnalyticsTracker.fitnessOptions
            )
        ) {
            binding.unlinkGoogleFitButton.setOnClickListener {
                fun googleFitUnlinked() {
                    Log.i(viewModel.TAG, "unlinked google fit")
                }

                fun onFailure(message: String) {
                    Log.e(viewModel.TAG, "failure unlinking google fit: $message")
                }

                val account = GoogleSignIn.getLastSignedInAccount(requireActivity())
                account?.run {
                    // Both callbacks only write to the log, so the screen gives no visible
                    // feedback on success or failure.
                    viewModel.unlinkGoogleFitAccount(
                            account = this,
                            onFailure = ::onFailure,
                            onSuccess = ::googleFitUnlinked)
                }
            }
            binding.unlinkGoogleFitButton.visibility = View.VISIBLE
        }

        viewModel.dataState.observe(viewLifecycleOwner, dataObserver)

        // The end-session sheet's yes signs off; logoutState brings the answer.
        viewModel.logoutState.observe(viewLifecycleOwner, ActionDispatcher(24, this))
        // The sheet is shown on parentFragmentManager, so the listener is registered on that same
        // manager under END_SESSION. Tying it to viewLifecycleOwner drops it when the view is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(EndSessionBottomSheet.END_SESSION, viewLifecycleOwner) { _, _ ->
            binding.loadingFrame.visibility = View.VISIBLE
            viewModel.logout()
        }
    }
}
