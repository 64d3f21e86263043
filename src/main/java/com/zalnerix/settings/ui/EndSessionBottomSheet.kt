/*
 * Builds the sheet in code: a vertical layout holding the message and a sign-off button. Tapping
 * the button posts an empty Bundle as a fragment result under END_SESSION, then dismisses. Only
 * the key carries meaning, so the receiver must listen for the same key on the same
 * FragmentManager.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.setFragmentResult
import com.proyecto.maisqueauga.R
import com.zalnerix.common.customutils.CustomButton

/**
 * Asks before ending the session; yes hands [END_SESSION] to the settings screen, which signs off.
 */
class EndSessionBottomSheet : BottomSheetDialogFragment() {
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
                    // Posted before dismissing. If no listener is registered yet, FragmentManager
                    // keeps the result until one registers for the key.
                    setFragmentResult(END_SESSION, Bundle())
                    dismiss()
                }
            })
        }
    }

    companion object {
        /**
         * Must match the key the listening screen registers.
         */
        const val END_SESSION = "END_SESSION"
    }
}
