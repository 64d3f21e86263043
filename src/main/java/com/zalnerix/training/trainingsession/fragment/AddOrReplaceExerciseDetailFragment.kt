/*
 * Shows the name of the item picked in the add/replace list, taken from the navigation arguments
 * that AddOrReplaceActivity.onActivitySelected builds. Confirm is wired to a ClickDispatcher.
 * Every exerciseResult hides the loading view. True then closes the hosting activity, and any
 * other value shows a failure toast.
 */
package com.zalnerix.training.trainingsession.fragment

import addreplace.AddOrReplaceExerciseDetailArgs
import addreplace.AddOrReplaceViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import app.ui.support.ClickDispatcher
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import trainingbinding.AddOrReplaceExerciseDetailBinding

/** The exercise picked to add or to replace with; Confirm changes the session and closes the add/replace screen. */
class AddOrReplaceExerciseDetailFragment : Fragment() {
    val navArgs: AddOrReplaceExerciseDetailArgs by NavArgsLazy(AddOrReplaceExerciseDetailArgs::class) { requireArguments() }
    /**
     * Koin's viewModel() in a fragment scopes the view model to this fragment. It is therefore a
     * separate instance from AddOrReplaceActivity's, even though it is built with the same kind of
     * parameter.
     */
    val viewModel: AddOrReplaceViewModel by viewModel { parametersOf(ElementsToAddOrReplace()) }
    lateinit var binding: AddOrReplaceExerciseDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddOrReplaceExerciseDetailBinding(inflater.inflate(R.layout.fragment_add_or_replace_exercise_detail, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.name.text = navArgs.item.name
        binding.btnConfirm.setOnClickListener(ClickDispatcher(26, this))
        viewModel.exerciseResult.observe(viewLifecycleOwner) { done ->
            binding.loadingView.visibility = View.GONE
            // The comparison done == true treats null like false, so a null result also shows the
            // toast.
            if (done == true) activity?.finish()
            else Toast.makeText(requireContext(), R.string.txt_training_change_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
