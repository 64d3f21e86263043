package com.zalnerix.chat.ui.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.proyecto.maisqueauga.R

/**
 * Why the video call needs the camera and microphone. With "toSettings" the permissions can only
 * be granted in the app's settings, which it opens; otherwise the call asks again.
 */
class PermissionsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val toSettings = requireArguments().getBoolean("toSettings")
        val builder = AlertDialog.Builder(requireContext()).setMessage(R.string.txt_video_call_permissions)
        return if (toSettings) {
            builder.setPositiveButton(R.string.btn_open_settings) { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
            }.create()
        } else {
            builder.setPositiveButton(android.R.string.ok, null).create()
        }
    }
}
