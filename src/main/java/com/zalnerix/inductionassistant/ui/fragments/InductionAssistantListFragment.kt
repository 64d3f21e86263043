/*
 * Lists the induction tasks from the activity-scoped InductionFormViewModel and shows the buttons
 * that fit the current place in the navigation graph. On view creation it hands the view model's
 * actions and progress to dispatchers and requests the actions. It then checks which actions the
 * current destination offers: one leading home shows Continue and takes over Back, the other pair
 * shows booking and questionnaire buttons. showTasks rebuilds the task rows from scratch on each
 * call.
 */
package com.zalnerix.inductionassistant.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import inductionbinding.InductionAssistantListBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.dispatch2.ActionDispatcher
import app.ui.callbacks.CallbackDispatcher
import questionnaires.viewmodel.InductionFormViewModel

/**
 * The induction assistant's tasks, each marked when done, or a toast when they can't be had; while
 * they are partly done, a snackbar shows the share done.
 */
class InductionAssistantListFragment : Fragment() {
    lateinit var binding: InductionAssistantListBinding
    /**
     * Scoped to the activity, so other fragments of the same activity see the same view model.
     */
    val viewModel: InductionFormViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InductionAssistantListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed even though the view model lives on.
        viewModel.assistantActions.observe(viewLifecycleOwner, ActionDispatcher(18, this))
        viewModel.assistantProgress.observe(viewLifecycleOwner, CallbackDispatcher(20, this))
        viewModel.requestAssistantActions()
        // At launch (the graph that leads to the home) Continue and Back go on to the home.
        if (findNavController().currentDestination?.getAction(R.id.action_to_homeActivity) != null) {
            // Navigates home and then finishes this activity, so it isn't kept behind the home.
            val toHome = {
                findNavController().navigate(R.id.action_to_homeActivity)
                requireActivity().finish()
            }
            view.findViewById<View>(R.id.btn_induction_assistant_continue)!!.apply {
                visibility = View.VISIBLE
                setOnClickListener { toHome() }
            }
            // The callback is tied to the view's lifecycle and is removed with the view; while
            // active it replaces the default back behaviour.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { toHome() }
        }
        // In the home: the induction appointment to book, and the questionnaires.
        if (findNavController().currentDestination?.getAction(R.id.action_to_booking_detail_fragment) != null) {
            view.findViewById<View>(R.id.btn_induction_assistant_appointment)!!.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The booking screen reads its bookingAction argument under this key, here set
                    // to book an appointment.
                    findNavController().navigate(R.id.action_to_booking_detail_fragment,
                        bundleOf("bookingAction" to BookingAction(BookingActionType.BOOK_APPOINTMENT)))
                }
            }
            view.findViewById<View>(R.id.btn_induction_assistant_questionnaires)!!.apply {
                visibility = View.VISIBLE
                setOnClickListener { findNavController().navigate(R.id.action_to_select_questionnaires) }
            }
        }
    }

    fun showTasks(tasks: Array<OnBoardingTask>) {
        // Cleared first, so a second call replaces the rows instead of adding to them.
        binding.layoutContent.removeAllViews()
        tasks.forEach { task ->
            binding.layoutContent.addView(CheckBox(context).apply {
                text = task.title
                isChecked = task.completed
                // Disabled, so the check marks only show the completed flag and the member can't
                // toggle them.
                isEnabled = false
            })
        }
    }
}
