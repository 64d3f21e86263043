/*
 * Parses the serie and the exercise's series from their JSON extras and draws the serie editor.
 * When the editor closes with a serie, that serie goes back as JSON under SERIE with RESULT_OK.
 * When it closes with null, the activity finishes without a result. TrainingSessionActivity and
 * DetailExerciseActivity read that extra.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.workout.bank.showSerieEdit
import base.BaseActivity
import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.commonfunctions.composable.ComposableContainer

/** Edits serie SERIE of the exercise's SERIES (JSON); the edited serie is the result. */
class SerieEditActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = Gson()
        val serie = gson.fromJson(intent.getStringExtra(SERIE), WorkoutSeries::class.java)
        val series = gson.fromJson(intent.getStringExtra(SERIES), Array<WorkoutSeries>::class.java).toList()
        setContent {
            ComposableContainer {
                showSerieEdit(serie, series, rememberNavController()) {
                    // With null, no result is set, so callers receive RESULT_CANCELED and no data.
                    if (it != null) setResult(RESULT_OK, Intent().putExtra(SERIE, gson.toJson(it)))
                    finish()
                }
            }
        }
    }

    companion object {
        const val SERIE = "serie"
        const val SERIES = "series"
    }
}
