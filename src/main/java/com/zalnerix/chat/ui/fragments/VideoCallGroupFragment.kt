/*
 * Shows the joined call with hang-up and close buttons, reading participants and callEnded from
 * the same activity-wide VideoCallViewModel that VideoCallFragment used.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.proyecto.maisqueauga.R
import videocall.VideoCallViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import video.VideoView
import app.ui.listeners.ClickDispatcher

/** The joined video call: the other participant's video, or a placeholder while none shows; hang up and close. */
class VideoCallGroupFragment : Fragment() {
    class Binding(val root: View) {
        val remoteVideoView: VideoView = root.findViewById(R.id.remote_video_view)!!
        val placeholder: View = root.findViewById(R.id.placeholder)!!
    }

    /**
     * Set in onCreateView, so it is ready before onViewCreated wires the buttons and observers.
     */
    lateinit var binding: Binding
    val viewModel: VideoCallViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_video_call_group, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_hang_up)!!.setOnClickListener(ClickDispatcher(3, this))
        view.findViewById<View>(R.id.btn_close_call)!!.setOnClickListener(app.ui.support.ClickDispatcher(2, this))
        // Any emission of callEnded finishes the whole activity, not just this screen, which
        // closes the call's UI on either side's ending.
        viewModel.callEnded.observe(viewLifecycleOwner) { activity?.finish() }
        viewModel.participants.observe(viewLifecycleOwner, app.dispatch.ActionDispatcher(5, this))
    }
}
