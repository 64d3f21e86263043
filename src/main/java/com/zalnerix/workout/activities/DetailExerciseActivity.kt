/*
 * Parses the exercise from the EXERCISE extra into the view model and draws its detail graph. When
 * the graph asks to edit a serie, that serie is remembered, and SerieEditActivity gets it along
 * with all of the exercise's current series as JSON. On return, the edited serie replaces the
 * remembered one in the view model. The graph's close callback finishes the activity.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.compose.rememberNavController
import app.workout.bank.DetailExerciseNavGraph
import app.workout.editable.DetailExerciseEditableViewModel
import base.BaseActivity
import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.commonfunctions.composable.ComposableContainer
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One exercise of a workout (extra EXERCISE, as JSON); a serie opens in SerieEditActivity. */
class DetailExerciseActivity : BaseActivity() {
    private val viewModel: DetailExerciseEditableViewModel by viewModel()
    /**
     * The serie being edited, kept so the result callback knows which serie to replace; each new
     * edit request overwrites it.
     */
    private var edited: WorkoutSeries? = null
    private val serieEdit = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val serie = result.data?.getStringExtra(SerieEditActivity.SERIE)?.let { Gson().fromJson(it, WorkoutSeries::class.java) }
        // Nothing changes when the editor returns no serie or when no serie was remembered.
        edited?.let { old -> if (serie != null) viewModel.replaceSerie(old, serie) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContent so the graph starts with the parsed exercise.
        viewModel.exercise.value = Gson().fromJson(intent.getStringExtra(EXERCISE), WorkoutExerciseItem::class.java)
        setContent {
            ComposableContainer {
                DetailExerciseNavGraph(rememberNavController(), true, viewModel, {
                    edited = it
                    serieEdit.launch(Intent(this, SerieEditActivity::class.java)
                        .putExtra(SerieEditActivity.SERIE, Gson().toJson(it))
                        .putExtra(SerieEditActivity.SERIES, Gson().toJson(viewModel.exercise.value.series.toTypedArray())))
                }, { finish() })
            }
        }
    }

    companion object {
        const val EXERCISE = "exercise"
    }
}
