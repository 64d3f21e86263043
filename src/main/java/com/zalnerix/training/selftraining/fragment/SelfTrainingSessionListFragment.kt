/*
 * Lists the sessions of the plan whose id comes in the navigation arguments. It loads them through
 * the view model and builds a new adapter each time the sessions change. Every answer hides the
 * loading view, and the empty view shows when the answer is null or empty. Tapping a card
 * navigates to the exercise details with "planId" and the whole session in a bundle, the keys
 * SelfTrainingExerciseDetailsFragment reads back.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.ClickDispatcher
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.SelfTrainingSession
import org.koin.androidx.viewmodel.ext.android.viewModel
import selftraining.SelfTrainingSessionListArgs
import selftraining.SelfTrainingViewModel
import sessionlist.SessionCardViewHolder
import trainingbinding.SelfTrainingSessionListBinding

/** The sessions of a self-training plan as cards; a card opens its exercises. */
class SelfTrainingSessionListFragment : Fragment() {
    /**
     * Read lazily from the fragment's arguments, so navArgs.value must not be touched before the
     * arguments exist.
     */
    @JvmField val navArgs = NavArgsLazy(SelfTrainingSessionListArgs::class) { requireArguments() }
    val viewModel: SelfTrainingViewModel by viewModel()
    lateinit var binding: SelfTrainingSessionListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelfTrainingSessionListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.btnRetry.setOnClickListener(ClickDispatcher(25, this))
        viewModel.sessions.observe(viewLifecycleOwner) { sessions ->
            binding.loadingView.visibility = View.GONE
            // A null list counts as empty: the empty view shows, and the adapter below gets an
            // empty list through orEmpty.
            binding.emptyView.visibility = if (sessions.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.adapter = SessionsAdapter(sessions.orEmpty())
        }
        // This runs on every view creation, so coming back to this screen asks for the sessions
        // again; each answer replaces the adapter through the observer set just above.
        viewModel.loadSessions(navArgs.value.planId)
    }

    /**
     * The session goes into the bundle as a Serializable, which is how the details screen reads it
     * back with getSerializable.
     */
    private fun open(session: SelfTrainingSession) = findNavController().navigate(
        R.id.action_to_self_training_exercise_details, bundleOf("planId" to navArgs.value.planId, "session" to session)
    )

    private inner class SessionsAdapter(private val sessions: List<SelfTrainingSession>) : RecyclerView.Adapter<SessionCardViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionCardViewHolder {
            // The holder is lateinit so that the listener, created before the holder exists, can
            // still reach it when a tap happens.
            lateinit var holder: SessionCardViewHolder
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_or_replace, parent, false)
            holder = SessionCardViewHolder(view, object : SessionCardViewHolder.Listener {
                // bindingAdapterPosition is read at tap time, so a reused card opens the session
                // it currently shows, not the one it was first created for.
                override fun onSelected() = open(sessions[holder.bindingAdapterPosition])
            })
            return holder
        }

        override fun getItemCount() = sessions.size

        override fun onBindViewHolder(holder: SessionCardViewHolder, position: Int) = holder.bind(sessions[position])
    }
}
