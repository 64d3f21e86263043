/*
 * Shows one conversation's messages and sends new ones. onViewCreated makes this fragment the send
 * bar's listener, observes the view model's messages, and loads them by the "conversation"
 * argument. Each emission hides the loading views and puts in a new adapter. onSendClick reads the
 * bar's message and passes it to the view model only when it is not empty.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ConversationViewModel
import com.proyecto.maisqueauga.R
import com.zalnerix.chat.ui.components.BottomBarSendMessageComponent
import core.MainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A conversation ("conversation" is its id): its messages, and the bar to send one. */
class ConversationFragment : Fragment(), BottomBarSendMessageComponent.Listener {
    class Binding(val root: View) {
        /**
         * The !! makes a layout that lacks any of these views fail at once in onCreateView, not
         * later on first use.
         */
        val progressIndicator: ContentLoadingProgressBar = root.findViewById(R.id.progress_indicator)!!
        val layoutLoading: View = root.findViewById(R.id.layout_loading)!!
        val rvMessages: RecyclerView = root.findViewById(R.id.rv_messages)!!
        val bottomBarSendMessage: BottomBarSendMessageComponent = root.findViewById(R.id.bottom_bar_send_message)!!
    }

    /**
     * Set in onCreateView; any use before that throws.
     */
    lateinit var binding: Binding
    val mainViewModel: MainViewModel by activityViewModel()
    val viewModel: ConversationViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_conversation, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.bottomBarSendMessage.listener = this
        binding.rvMessages.layoutManager = LinearLayoutManager(context)
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            binding.progressIndicator.hide()
            binding.layoutLoading.visibility = View.GONE
            // A new adapter over a copy of the list is built on each emission, so the rows change
            // only when the view model emits again; the member's own messages align to the end.
            binding.rvMessages.adapter = ChatListAdapter(messages.toMutableList(), { it.text }, mine = { it.mine })
        }
        // The load runs only while nothing has been emitted, so a view recreated over the same
        // view model reuses the messages it holds; a missing "conversation" argument throws here.
        if (viewModel.messages.value == null) viewModel.load(requireArguments().getString("conversation")!!)
    }

    override fun onSendClick() {
        // An empty message, as when no text has been taken from the bar yet, sends nothing.
        binding.bottomBarSendMessage.message.takeIf { it.isNotEmpty() }?.let { viewModel.send(it) }
    }
}
