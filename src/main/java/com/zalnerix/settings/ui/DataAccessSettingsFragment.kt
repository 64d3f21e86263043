/*
 * Builds the password-change settings screen: three masked fields feed the view model's
 * changePassword, and the e-mail field is filled from stored user JSON. One TextWatcher is shared
 * by all three fields and recomputes the submit button's enabled state after each edit.
 * onCreateView must run first, because the listeners and the watcher read the lateinit binding it
 * assigns. Tapping the button shows the loading view and sends the three raw strings to the view
 * model, and the reply comes back through dataAccessLiveData, which is observed for the view's
 * lifecycle.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.settings.binding.DataAccessSettingsBinding
import com.proyecto.maisqueauga.R
import app.dispatch.ActionDispatcher
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import textfields.textLength
import viewmodels.DataAccessViewModel

class DataAccessSettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView. The watcher reads it only on text changes, which can happen only
     * after onViewCreated attaches it.
     */
    lateinit var binding: DataAccessSettingsBinding
    private val viewModel: DataAccessViewModel by viewModel()

    /**
     * The same instance is attached to every field, so it ignores which field changed and rechecks
     * all three.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // The button is enabled only when all three password fields contain text
        override fun afterTextChanged(s: Editable?) {
            binding.mbCreatePassword.isEnabled =
                binding.tePasswordCurrent.textLength() > 0 &&
                        binding.tePasswordNew.textLength() > 0 &&
                        binding.tePasswordRepeat.textLength() > 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without the container. The fragment manager attaches the returned root.
        binding = DataAccessSettingsBinding.inflate(layoutInflater)
        // Both colors come from the session's UI config and are bound before the view is returned.
        binding.setProgressValue(viewModel.sessionManager.uiConfig.primaryColor())
        binding.setButtonAlpha(viewModel.sessionManager.uiConfig.secondaryColor())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            toolbarDataSettings.toolbarBinding.backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            // Each field gets its own transformation so its characters are masked.
            tePasswordCurrent.transformationMethod = PasswordTransformationMethod()
            tePasswordNew.transformationMethod = PasswordTransformationMethod()
            tePasswordRepeat.transformationMethod = PasswordTransformationMethod()
            val dataDownloadManager = viewModel.dataDownloadManager
            // The e-mail is read from the stored user JSON; falls back to a generic label
            val email = try {
                // A missing entry yields empty text, which JSONObject cannot parse, so that case
                // reaches the catch just like a missing "email" key.
                val jsonObject = JSONObject(
                    dataDownloadManager.preferences.sharedPreferences.getString(
                        dataDownloadManager.preferences.userKey, ""
                    ) ?: ""
                )
                jsonObject.getString("email")
            } catch (e: Exception) {
                dataDownloadManager.context.resources.getString(R.string.txt_user)
            }
            tieEmail.setText(email)
            // The change's answer shows its result screen.
            viewModel.dataAccessLiveData.observe(viewLifecycleOwner, ActionDispatcher(23, this@DataAccessSettingsFragment))
            mbCreatePassword.setOnClickListener {
                loadingView.visibility = View.VISIBLE
                // The repeat value is passed as is, and nothing here checks that it matches the
                // new password.
                viewModel.changePassword(
                    tePasswordCurrent.text.toString(),
                    tePasswordNew.text.toString(),
                    tePasswordRepeat.text.toString()
                )
            }
            // The button's starting enabled state is not set here. It stays as the layout defines
            // it until the first edit in any watched field.
            tePasswordCurrent.addTextChangedListener(textWatcher)
            tePasswordNew.addTextChangedListener(textWatcher)
            tePasswordRepeat.addTextChangedListener(textWatcher)
        }
    }
}
