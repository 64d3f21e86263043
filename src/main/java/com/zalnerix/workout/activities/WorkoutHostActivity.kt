/*
 * Serves as the base for workout screens whose editor, a WorkoutSelectionState, drives exercise
 * swaps. A subclass calls joinBank in onCreate. From then on, each non-null bankRequest is cleared
 * and opens ExerciseBankActivity with that edit context. An OK result with picked exercises goes
 * to editor.onBankResult. replace asks the editor for a bank request, cloneLoad starts
 * ExerciseSelectionActivity and passes the returned exercise to editor.cloneLoad, and showExercise
 * and readQr only start their activities.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.gson.Gson
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.qr.ui.QrActivity
import workouts.WorkoutSelectionState
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import utils.EditContext

/**
 * A workout's host: opens the exercise bank for each request of its view model and hands the
 * exercises picked back to it; shows an exercise, picks a clone-load and reads the QR code in their activities.
 */
abstract class WorkoutHostActivity : BaseActivity() {
    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires.
     */
    private val bank = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        @Suppress("DEPRECATION")
        val picked = result.data?.getParcelableArrayListExtra<ExerciseBankItem>(ExerciseBankActivity.EXERCISES)
        if (result.resultCode == RESULT_OK && picked != null) editor.onBankResult(picked)
    }

    /**
     * A result with no data, as on cancel, leaves the editor untouched.
     */
    private val cloneLoadPick = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra(ExerciseSelectionActivity.EXERCISE)?.let { editor.cloneLoad(Gson().fromJson(it, WorkoutExerciseItem::class.java)) }
    }

    abstract val editor: WorkoutSelectionState

    protected fun joinBank() = lifecycleScope.launch {
        editor.bankRequest.filterNotNull().collect {
            // Resetting to null stops a later collector from reopening the bank for a request
            // already handled. It also lets an identical request made later emit again.
            editor.bankRequest.value = null
            bank.launch(Intent(this@WorkoutHostActivity, ExerciseBankActivity::class.java).putExtra(ExerciseBankActivity.EDIT_CONTEXT, it))
        }
    }

    /**
     * Example: replace(3, exercise) asks for EditContext(3, exercise.idExercise). The order comes
     * from the exercise itself, or from its superserie when the exercise is inside one.
     */
    protected fun replace(order: Int, exercise: WorkoutExerciseItem) = editor.requestBank(EditContext(order, exercise.idExercise))

    protected fun showExercise(exercise: WorkoutExerciseItem) =
        startActivity(Intent(this, DetailExerciseActivity::class.java).putExtra(DetailExerciseActivity.EXERCISE, Gson().toJson(exercise)))

    /** Opens the superserie's exercises to copy one's loads onto the exercise of [target]. */
    protected fun cloneLoad(target: WorkoutBlockDetail, superSerie: WorkoutSuperSerieItem) = cloneLoadPick.launch(
        Intent(this, ExerciseSelectionActivity::class.java)
            .putExtra(ExerciseSelectionActivity.EXERCISE, Gson().toJson(superSerie.exercises.first { it.idExercise == target.idExercise }))
            .putExtra(ExerciseSelectionActivity.EXERCISES, Gson().toJson(superSerie.exercises.toTypedArray()))
    )

    /**
     * The QR activity is started without waiting for a result.
     */
    protected fun readQr() = startActivity(Intent(this, QrActivity::class.java))
}
