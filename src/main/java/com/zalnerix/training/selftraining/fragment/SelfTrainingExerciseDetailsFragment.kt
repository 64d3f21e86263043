package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.result.ResultScreenFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.SelfTrainingSession
import com.zalnerix.common.entities.uimodel.commons.ResultData
import org.koin.androidx.viewmodel.ext.android.viewModel
import selftraining.SelfTrainingConfirmListener
import selftraining.SelfTrainingViewModel

/** A self-training session's exercises; Start makes it the member's training session, confirmed before it opens. */
class SelfTrainingExerciseDetailsFragment : Fragment() {
    private val viewModel: SelfTrainingViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_self_training_exercise_details, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val session = requireArguments().getSerializable("session") as SelfTrainingSession
        view.findViewById<TextView>(R.id.tv_self_training_session)!!.text =
            (listOf(session.name) + session.exercises).joinToString("\n")
        view.findViewById<View>(R.id.btn_start_self_training)!!.setOnClickListener {
            viewModel.startSession(requireArguments().getInt("planId"), session.id)
        }
        // Stands for app.dispatch.ActionDispatcher's else branch until the dispatchers are built.
        viewModel.started.observe(viewLifecycleOwner) {
            val data = ResultData(
                title = getString(R.string.txt_self_training_started),
                textButton1 = getString(R.string.txt_ok),
                listener1 = SelfTrainingConfirmListener(this)
            )
            ResultScreenFragment().also { it.resultData = data }.show(childFragmentManager, "CONFIRM_DIALOG_TAG")
        }
    }
}
