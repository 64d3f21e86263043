package com.zalnerix.inductionassistant.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import inductionbinding.InductionAssistantListBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import questionnaires.viewmodel.InductionFormViewModel

/**
 * The induction assistant's tasks, each marked when done. Showing them, or a toast when they can't
 * be had, stands for ActionDispatcher2 18; the snackbar with the share done, for CallbackDispatcher 20
 * (one observer does both, as the share done is worked out from the tasks).
 */
class InductionAssistantListFragment : Fragment() {
    lateinit var binding: InductionAssistantListBinding
    val viewModel: InductionFormViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InductionAssistantListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.assistantActions.observe(viewLifecycleOwner) { tasks ->
            if (tasks != null) {
                showTasks(tasks.toTypedArray())
                if (tasks.isNotEmpty()) showProgress(tasks.count { it.completed } * 100 / tasks.size)
            }
            else Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            binding.progressBar.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
        }
        viewModel.requestAssistantActions()
    }

    /** Shows the snackbar with [percent] done, only while the tasks are partly done. */
    private fun showProgress(percent: Int) {
        if (percent < 1 || percent >= 100) return
        binding.snackbarInductionAssistant.apply {
            text.text = "$percent%"
            progress.progress = percent
            root.startAnimation(AnimationUtils.loadAnimation(root.context, R.anim.anim_bottom_up))
            root.visibility = View.VISIBLE
        }
    }

    fun showTasks(tasks: Array<OnBoardingTask>) {
        binding.layoutContent.removeAllViews()
        tasks.forEach { task ->
            binding.layoutContent.addView(CheckBox(context).apply {
                text = task.title
                isChecked = task.completed
                isEnabled = false
            })
        }
    }
}
