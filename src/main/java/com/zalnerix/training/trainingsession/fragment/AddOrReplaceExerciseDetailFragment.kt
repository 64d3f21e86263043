package com.zalnerix.training.trainingsession.fragment

import addreplace.AddOrReplaceExerciseDetailArgs
import addreplace.AddOrReplaceViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The exercise picked to add or to replace with; Confirm changes the session and closes the add/replace screen. */
class AddOrReplaceExerciseDetailFragment : Fragment() {
    val navArgs: AddOrReplaceExerciseDetailArgs by NavArgsLazy(AddOrReplaceExerciseDetailArgs::class) { requireArguments() }
    val viewModel: AddOrReplaceViewModel by viewModel { parametersOf(ElementsToAddOrReplace()) }
    lateinit var binding: Binding

    class Binding(val root: View) {
        val name: TextView = root.findViewById(R.id.tv_exercise_detail_name)!!
        val btnConfirm: Button = root.findViewById(R.id.btn_confirm_exercise)!!
        val loadingView: View = root.findViewById(R.id.loading_view)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_add_or_replace_exercise_detail, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.name.text = navArgs.item.name
        // Stands for app.ui.support.ClickDispatcher kind 26 until the dispatchers are built.
        binding.btnConfirm.setOnClickListener {
            binding.loadingView.visibility = View.VISIBLE
            val session = navArgs.session
            val exercise = session.exercise
            when {
                navArgs.mode == 0 -> viewModel.addExercise(session.idWorkoutHeader, navArgs.item.id, session.numberDay, session.numberWeek)
                exercise != null -> viewModel.replaceExercise(exercise, navArgs.item.id)
                else -> viewModel.exerciseResult.value = null
            }
        }
        viewModel.exerciseResult.observe(viewLifecycleOwner) { done ->
            binding.loadingView.visibility = View.GONE
            if (done == true) activity?.finish()
            else Toast.makeText(requireContext(), R.string.txt_training_change_failed, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val STATIC_INIT = 0
    }
}
