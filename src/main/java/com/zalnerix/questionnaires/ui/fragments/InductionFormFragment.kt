package com.zalnerix.questionnaires.ui.fragments

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.proyecto.maisqueauga.R
import forms.InductionPagesAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import questionnaires.viewmodel.InductionFormViewModel
import questionnairebinding.InductionFormBinding
import app.dispatch2.ActionDispatcher
import app.ui.callbacks.CallbackDispatcher

/**
 * The induction questionnaire: its pages, Continue while the required answers are given, which sends
 * them and turns the assistant on; Not now turns it off and goes home.
 */
class InductionFormFragment : Fragment() {
    lateinit var binding: InductionFormBinding
    val viewModel: InductionFormViewModel by activityViewModel()
    lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InductionFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        ContextCompat.registerReceiver(requireContext(), viewModel.receiver,
            IntentFilter(InductionPagesAdapter.ACTION_ANSWER_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The form's pages, with a dot each.
        viewModel.formResult.observe(viewLifecycleOwner, CallbackDispatcher(26, this))
        viewModel.questionsValid.observe(viewLifecycleOwner, ActionDispatcher(25, this))
        // The sent form turns the assistant on, and Not now leaves; the assistant on shows its tasks.
        viewModel.formSent.observe(viewLifecycleOwner, app.dispatch.ActionDispatcher(21, this))
        viewModel.assistantEnabled.observe(viewLifecycleOwner) {
            navController.navigate(R.id.action_inductionFragment_to_inductionAssistantList)
        }
        binding.btnContinue.setOnClickListener {
            it.isEnabled = false
            viewModel.sendInductionForm()
        }
        binding.btnCancel.setOnClickListener { viewModel.cancelAssistant() }
        if (savedInstanceState == null) viewModel.fetchFormData()
    }

    override fun onDestroyView() {
        requireContext().unregisterReceiver(viewModel.receiver)
        super.onDestroyView()
    }
}
