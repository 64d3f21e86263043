/*
 * Parses the exercise being loaded and the candidate exercises from their JSON extras, then draws
 * the selection graph. When the graph gives back an exercise, it is returned as JSON under
 * EXERCISE with RESULT_OK. The graph's close callback finishes with no result.
 * WorkoutHostActivity.cloneLoad launches this activity and reads that extra.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.workout.bank.buildExerciseSelectionGraph
import base.BaseActivity
import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.commonfunctions.composable.ComposableContainer

/** Clone-load: EXERCISE takes the series of the one picked among EXERCISES (JSON); the result is EXERCISE so loaded. */
class ExerciseSelectionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gson = Gson()
        val selected = gson.fromJson(intent.getStringExtra(EXERCISE), WorkoutExerciseItem::class.java)
        // EXERCISES holds a JSON array of WorkoutExerciseItem, which Gson parses into an array and
        // which is then turned into a list for the graph.
        val exercises = gson.fromJson(intent.getStringExtra(EXERCISES), Array<WorkoutExerciseItem>::class.java).toList()
        setContent {
            ComposableContainer {
                buildExerciseSelectionGraph(rememberNavController(), selected, exercises, {
                    setResult(RESULT_OK, Intent().putExtra(EXERCISE, gson.toJson(it)))
                    finish()
                }, ::finish)
            }
        }
    }

    companion object {
        const val EXERCISE = "exercise"
        const val EXERCISES = "exercises"
    }
}
