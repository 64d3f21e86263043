package com.zalnerix.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.customutils.CustomButton
import ip.MainSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks before ending the session; on yes the members API is told, the session is cleared, the
 * app is told (`com.Zaltalin.TgApp.SIGN_OFF`) and the login opens.
 */
class EndSessionBottomSheet : BottomSheetDialogFragment() {
    private val viewModel: MainSettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = resources.getDimensionPixelSize(R.dimen.settings_button_padding)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.txt_end_session_message) })
            addView(CustomButton(context, null).apply {
                id = R.id.btn_end_session
                setText(R.string.btn_txt_sign_off)
                setOnClickListener {
                    isEnabled = false
                    viewModel.logout()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.logoutState.observe(viewLifecycleOwner) { closed ->
            if (closed) {
                activity?.sendBroadcast(Intent("com.Zaltalin.TgApp.SIGN_OFF"))
                findNavController().navigate(R.id.action_navigate_login)
                dismiss()
            } else {
                view.findViewById<View>(R.id.btn_end_session)!!.isEnabled = true
                Toast.makeText(context, R.string.txt_something_didnt_go_well, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
