/*
 * Shows a connecting text until the room of the activity-wide VideoCallViewModel emits, then moves
 * to the joined-call screen. Because that view model belongs to the activity, both fragments of
 * the call share one room and one callEnded state.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.proyecto.maisqueauga.R
import videocall.VideoCallViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.ui.callbacks.CallbackDispatcher

/** The video call while it connects: once its room is joined the call shows; an ended call closes. */
class VideoCallFragment : Fragment() {
    val viewModel: VideoCallViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(R.string.txt_video_call_connecting) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.room.observe(viewLifecycleOwner) {
            val navController = findNavController()
            // navigate throws when the current destination has no such action, as after the move
            // has already happened, so a later room emission is skipped here.
            if (navController.currentDestination?.getAction(R.id.action_to_video_call_group) != null) {
                navController.navigate(R.id.action_to_video_call_group)
            }
        }
        viewModel.callEnded.observe(viewLifecycleOwner, CallbackDispatcher(9, this))
    }
}
