/*
 * Shows a self-training session from the fragment arguments as its name followed by its exercises,
 * one per line. Start asks the view model to start that session under the plan id that is also in
 * the arguments. The view model's started result is observed through an ActionDispatcher, so what
 * follows a start is handled there rather than here.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.dispatch.ActionDispatcher
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.SelfTrainingSession
import org.koin.androidx.viewmodel.ext.android.viewModel
import selftraining.SelfTrainingViewModel

/** A self-training session's exercises; Start makes it the member's training session, confirmed before it opens. */
class SelfTrainingExerciseDetailsFragment : Fragment() {
    private val viewModel: SelfTrainingViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_self_training_exercise_details, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both "session" and "planId" are expected in the arguments; a missing or mistyped
        // "session" value makes this cast throw.
        val session = requireArguments().getSerializable("session") as SelfTrainingSession
        // Each exercise appears in its string form. Example: a session named Legs with exercises
        // Squat and Lunge shows three lines: Legs, Squat, Lunge.
        view.findViewById<TextView>(R.id.tv_self_training_session)!!.text =
            (listOf(session.name) + session.exercises).joinToString("\n")
        view.findViewById<View>(R.id.btn_start_self_training)!!.setOnClickListener {
            // Bundle.getInt gives 0 when "planId" is absent.
            viewModel.startSession(requireArguments().getInt("planId"), session.id)
        }
        // Kind 0 is none of the dispatcher's numbered kinds: its confirm dialog.
        viewModel.started.observe(viewLifecycleOwner, ActionDispatcher(0, this))
    }
}
