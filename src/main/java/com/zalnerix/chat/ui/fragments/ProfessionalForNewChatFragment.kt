/*
 * Lists the professionals of the category passed in the arguments and starts a chat with the one
 * picked. A tap on a row calls startChat on the view model. When its conversation emits, the
 * fragment opens ConversationActivity with that chat's id and staff category and finishes its own
 * activity, so going back does not return to this list.
 */
package com.zalnerix.chat.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.ProfessionalsViewModel
import com.proyecto.maisqueauga.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch2.ActionDispatcher

/** The professionals of a staff category ("category"); picking one opens a new chat with them. */
class ProfessionalForNewChatFragment : Fragment() {
    val viewModel: ProfessionalsViewModel by viewModel()
    /**
     * Null until onViewCreated sets it; public, so code that holds this fragment can reach the
     * same adapter.
     */
    var professionalsAdapter: ProfessionalsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.rv_professionals
            layoutManager = LinearLayoutManager(context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt gives 0 when the argument is missing, the same value MyChatFragment passes.
        val category = requireArguments().getInt("category")
        val adapter = ProfessionalsAdapter { viewModel.startChat(it) }
        professionalsAdapter = adapter
        (view as RecyclerView).adapter = adapter
        viewModel.professionals.observe(viewLifecycleOwner, ActionDispatcher(9, this))
        viewModel.conversation.observe(viewLifecycleOwner) {
            startActivity(Intent(requireContext(), ConversationActivity::class.java)
                .putExtras(bundleOf("conversation" to it.id, "staffcategory" to it.staffCategory)))
            activity?.finish()
        }
        viewModel.load(category)
    }
}
