/*
 * Holds two face-ID screens. The confirm screen compares the typed text with LaunchRepository's
 * storedSecret and opens the face-ID screen on a match. The face-ID screen builds a
 * VeldeVioViewModel from the session's user data and draws VeldeVioScreen in Compose. Its back
 * callback goes to the activity's back, and its register callback only shows a toast.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.launch.viewmodel.LaunchRepository
import app.veldevio.VeldeVioScreen
import com.proyecto.maisqueauga.R
import com.zalnerix.common.ui.ToolbarComponent
import facerecognition.MemberSettings
import facerecognition.UserProfile
import facerecognition.UserRepository
import facerecognition.VeldeVioViewModel
import org.koin.android.ext.android.inject
import settings.MemberSessionData

/** Before the face ID, the member confirms its password: the one it logged in with. */
class FacialIdConfirmPinFragment : Fragment() {
    private val launchRepository: LaunchRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_facial_id_confirm_pin, container, false)
        // The toolbar's back button defers to the activity's back handling.
        view.findViewById<ToolbarComponent>(R.id.toolbar_component)!!.toolbarBinding.backButton.setOnClickListener { activity?.onBackPressed() }
        val pin = view.findViewById<EditText>(R.id.et_confirm_pin)!!
        view.findViewById<Button>(R.id.btn_confirm_pin)!!.setOnClickListener {
            // An exact string comparison with no trimming. On a mismatch, the error text shows and
            // the typed text stays in the field.
            if (pin.text.toString() == launchRepository.storedSecret) findNavController().navigate(R.id.action_facialIdConfirmPin_to_facialId)
            else view.findViewById<TextView>(R.id.tv_confirm_pin_error)!!.setText(R.string.txt_confirm_pin_error)
        }
        return view
    }
}

/**
 * The member's face ID (VeldeVioScreen), from its settings. Registering a face needs the centre's
 * camera, a device that can't be had here: the register button only tells where it is done.
 */
class FacialIdFragment : Fragment() {
    private val session: MemberSessionData by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once per view creation, so later changes to the session data appear only on a new
        // view.
        val user = session.getUserData()
        // Built directly rather than through a ViewModel provider, so a new one is made with each
        // view and none survives recreation.
        val viewModel = VeldeVioViewModel(UserRepository(UserProfile(user.urlVeldeVio),
            MemberSettings(user.canMemberUpdateVeldeVioPhoto, user.lastVeldeVioPhotoUpdate)))
        return ComposeView(requireContext()).apply {
            setContent {
                // The first callback is back. The second only tells the member, by toast, where
                // faces are registered.
                VeldeVioScreen.ShowScreen({ activity?.onBackPressed() }, {
                    Toast.makeText(context, R.string.txt_register_face_at_centre, Toast.LENGTH_LONG).show()
                }, viewModel)
            }
        }
    }
}
