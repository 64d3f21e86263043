/*
 * Reads the add/replace request from the intent, loads the exercise list through its view model
 * and shows it with an AddOrReplaceAdapter. The adapter reports picks back through the
 * AddOrReplaceListener methods. An activity pick opens the exercise detail fragment and a sport
 * pick opens the sport detail fragment, each added over the container and put on the back stack. A
 * sub filter pick reloads the list for that filter. Objective filter picks and selection changes
 * are ignored, and onClose finishes the activity.
 */
package com.zalnerix.training.trainingsession

import adapters.AddOrReplaceAdapter
import addreplace.AddOrReplaceExerciseDetailArgs
import addreplace.AddOrReplaceViewModel
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceSession
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment
import listeners.AddOrReplaceListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Adds an exercise to a training session, or replaces one of its exercises ("addOrReplaceBasicData"):
 * lists the exercises, and the one picked opens in AddOrReplaceExerciseDetailFragment.
 */
class AddOrReplaceActivity : BaseActivity(), AddOrReplaceListener {
    /**
     * Koin builds the view model with a new ElementsToAddOrReplace as its parameter.
     */
    private val viewModel: AddOrReplaceViewModel by viewModel { parametersOf(ElementsToAddOrReplace()) }
    /**
     * Set in onCreate before the list can report any pick; onActivitySelected depends on it.
     */
    private lateinit var data: AddOrReplaceBasicData

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_or_replace)
        // The extra must be present and must be an AddOrReplaceBasicData, or the cast throws.
        data = intent.getSerializableExtra("addOrReplaceBasicData") as AddOrReplaceBasicData
        val list = findViewById<RecyclerView>(R.id.rv_add_or_replace)!!
        list.layoutManager = LinearLayoutManager(this)
        // Each new element list replaces the adapter, and this activity is the adapter's listener.
        viewModel.elements.observe(this) { list.adapter = AddOrReplaceAdapter(this, it) }
        // The first load uses the exercises sub filter and no filter name.
        viewModel.loadElements(EXERCISES_FILTER, null)
    }

    override fun onActivitySelected(item: Activity) {
        val replaced = data.replacedExercise
        // With an exercise to replace, the session id is that exercise's idWorkoutHeader and the
        // args get 1 as their first value; without one, data.exerciseId is used and the first
        // value is 0. Example: no replacedExercise and exerciseId 42 give AddOrReplaceSession(42,
        // 0, 0, null) and 0.
        val session = AddOrReplaceSession(replaced?.idWorkoutHeader ?: data.exerciseId, 0, 0, replaced)
        val args = AddOrReplaceExerciseDetailArgs(if (replaced == null) 0 else 1, item, session)
        show(AddOrReplaceExerciseDetailFragment().apply { arguments = args.toBundle() })
    }

    /**
     * Fragments are added, not swapped in, so the list stays underneath. addToBackStack lets Back
     * remove the detail and show the list again.
     */
    private fun show(fragment: Fragment) =
        supportFragmentManager.beginTransaction().add(R.id.add_or_replace_container, fragment).addToBackStack(null).commit()

    override fun onObjectiveFilterSelected(option: ExercisesObjectiveFilterItem) {}

    override fun onSportSelected(item: Sport) {
        show(AddOrReplaceSportDetailFragment().apply { arguments = bundleOf("sport" to item) })
    }

    override fun onSubFilterSelected(resultCode: Int, subFilterId: Int, subFilterName: String) {
        // Reloads the list for the chosen sub filter's id and name.
        viewModel.loadElements(subFilterId, subFilterName)
    }

    override fun onSelectionChanged() {}

    override fun onClose() = finish()

    companion object {
        /** The sub filter of the exercises (0 and 13 are the centre's classes and sports). */
        const val EXERCISES_FILTER = 1
    }
}
