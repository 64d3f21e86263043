/*
 * Draws the exercise bank graph with the optional edit context from the intent. When the graph
 * returns picked exercises, they become the RESULT_OK result as a parcelable list under EXERCISES,
 * and the activity finishes.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.workout.bank.WorkoutNavGraph
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.ComposableContainer
import utils.EditContext

/** The exercise bank; with an EDIT_CONTEXT, the exercises picked go back as the result (EXERCISES). */
class ExerciseBankActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the extra is absent, and the graph receives it as is.
        @Suppress("DEPRECATION")
        val editContext = intent.getSerializableExtra(EDIT_CONTEXT) as EditContext?
        setContent {
            ComposableContainer {
                WorkoutNavGraph(rememberNavController(), ::finish, editContext) {
                    // The picks are copied into an ArrayList because putParcelableArrayListExtra
                    // takes an ArrayList.
                    setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXERCISES, ArrayList(it)))
                    finish()
                }
            }
        }
    }

    companion object {
        const val EDIT_CONTEXT = "editContext"
        const val EXERCISES = "exercises"
    }
}
