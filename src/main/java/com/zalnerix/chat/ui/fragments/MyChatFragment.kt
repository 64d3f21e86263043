/*
 * Shows the member's conversations, the card of the active video call, and buttons to the
 * scheduled calls and to a new chat. onViewCreated keeps the nav controller, builds a fresh
 * conversations adapter on each emission, and wires both buttons. It attaches the observers of the
 * active room and of room access, then calls load last, after every observer is in place. The
 * card's tap reads currentRoomId from the call component, so it joins whatever room the latest
 * room update set.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.MyChatViewModel
import com.proyecto.maisqueauga.R
import com.zalnerix.chat.ui.components.VideoCallComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch2.ActionDispatcher
import app.ui.callbacks.CallbackDispatcher
import app.ui.listeners.ClickDispatcher

/** The member's chats, the card of the video call open now, a new chat, and the way to the scheduled calls. */
class MyChatFragment : Fragment() {
    class Binding(val root: View) {
        val cardVideocallComponent: CardView = root.findViewById(R.id.card_videocall_component)!!
        val videoCallComponent: VideoCallComponent = root.findViewById(R.id.video_call_component)!!
        val rvConversations: RecyclerView = root.findViewById(R.id.rv_conversations)!!
    }

    lateinit var binding: Binding
    /**
     * Set in onViewCreated before any listener that navigates is attached; a tap always comes
     * after it is set.
     */
    lateinit var navController: NavController
    val viewModel: MyChatViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_my_chat, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        binding.rvConversations.layoutManager = LinearLayoutManager(context)
        viewModel.conversations.observe(viewLifecycleOwner) { conversations ->
            binding.rvConversations.adapter = ChatListAdapter(conversations.toMutableList(), { it.professional }) {
                // Each tap opens the conversation screen with the chat's id as "conversation", the
                // argument ConversationFragment loads by, and its staff category.
                navController.navigate(R.id.conversationActivity, bundleOf("conversation" to it.id, "staffcategory" to it.staffCategory))
            }
        }
        view.findViewById<View>(R.id.btn_scheduled_calls)!!.setOnClickListener { navController.navigate(R.id.scheduledVideoCallActivity) }
        // A new chat always passes category 0, the value ProfessionalForNewChatFragment reads to
        // load professionals.
        view.findViewById<View>(R.id.btn_new_chat)!!.setOnClickListener { navController.navigate(R.id.professionalForNewChatActivity, bundleOf("category" to 0)) }
        // The active room fills the card; tapping it joins the room, and its access opens the call.
        viewModel.roomActive.observe(viewLifecycleOwner, ActionDispatcher(8, this))
        // Before any room update currentRoomId is null, so a tap on the card does nothing.
        binding.cardVideocallComponent.setOnClickListener(ClickDispatcher(2, VideoCallComponent.Config({
            binding.videoCallComponent.currentRoomId?.let { viewModel.joinRoom(it) }
        }, null)))
        viewModel.roomAccess.observe(viewLifecycleOwner, CallbackDispatcher(7, this))
        viewModel.load()
    }
}
