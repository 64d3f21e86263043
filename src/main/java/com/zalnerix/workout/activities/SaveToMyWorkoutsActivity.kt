/*
 * Hands the workout id from the intent to the view model and draws the save graph. On success it
 * sets RESULT_OK and finishes, while closing finishes with no result.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.workout.bank.buildSaveToMyWorkoutsGraph
import base.BaseActivity
import com.zalnerix.commonfunctions.composable.ComposableContainer
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SaveToMyWorkoutsViewModel

/** Saves workout "workoutId" to the member's workouts; closes once saved. */
class SaveToMyWorkoutsActivity : BaseActivity() {
    private val viewModel: SaveToMyWorkoutsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id.
        viewModel.workoutId = intent.getStringExtra("workoutId").orEmpty()
        setContent {
            ComposableContainer {
                // The last callback always answers false to the request it receives.
                buildSaveToMyWorkoutsGraph(viewModel, rememberNavController(), ::finish, {
                    setResult(RESULT_OK)
                    finish()
                }, {}, { it.onResult(false) })
            }
        }
    }
}
