/*
 * Hosts the training session navigation graph and hands the intent's extras to the graph as its
 * start arguments. It also relays serie edits. editSerie records which exercise details fragment
 * and which serie are being edited, then starts SerieEditActivity with the series as JSON. The
 * result callback merges the edited repetitions, load and rest into the recorded serie and hands
 * it back to that fragment. The companion builds the intent for today.
 */
package com.zalnerix.training.trainingsession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import com.zalnerix.workout.activities.SerieEditActivity
import base.BaseActivity
import com.proyecto.maisqueauga.R
import trainingsession.WorkoutFragmentArgs
import java.time.LocalDate

/** A training session of the member's routine: hosts nav_training_session, starting at its exercises (extras as in WorkoutFragmentArgs). */
class TrainingSessionActivity : BaseActivity() {
    /** The exercise details and the serie being edited in SerieEditActivity. */
    private var editing: Pair<WorkoutDetailsFragment, EditSerie>? = null
    /**
     * Does nothing when no edit is recorded. A result without a SERIE extra, as when the editor
     * closes with no serie, also changes nothing.
     */
    private val serieEdit = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val (details, serie) = editing ?: return@registerForActivityResult
        result.data?.getStringExtra(SerieEditActivity.SERIE)?.let { Gson().fromJson(it, WorkoutSeries::class.java) }?.let {
            // Only repetitions, load and rest come from the edited serie; the id and every other
            // field keep the values of the serie recorded in editSerie.
            details.onEditSerie(serie.copy(numberRepetition = it.repetitions, load = it.load, rest = it.rest))
        }
    }

    /** Edits [serie] of the exercise details in SerieEditActivity; the edited serie goes back through onEditSerie. */
    fun editSerie(details: WorkoutDetailsFragment, serie: EditSerie, series: List<EditSerie>) {
        // Recorded before the launch so the result callback knows where to send the edit; a later
        // editSerie overwrites it.
        editing = details to serie
        // Null repetitions, load and rest become 0, 0.0 and 0, and the id is converted with toInt.
        // Example: id 7, numberRepetition null, load 20.5 and rest 60 give WorkoutSeries(7, 0,
        // 20.5, 60).
        val asWorkoutSeries = { it: EditSerie -> WorkoutSeries(it.id.toInt(), it.numberRepetition ?: 0, it.load ?: 0.0, it.rest ?: 0) }
        serieEdit.launch(Intent(this, SerieEditActivity::class.java)
            .putExtra(SerieEditActivity.SERIE, Gson().toJson(asWorkoutSeries(serie)))
            .putExtra(SerieEditActivity.SERIES, Gson().toJson(series.map(asWorkoutSeries).toTypedArray())))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_session)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_training_session) as NavHostFragment
        // The intent's extras become the graph's start arguments, so callers must supply what
        // WorkoutFragmentArgs holds, as intent() does.
        host.navController.setGraph(R.navigation.nav_training_session, intent.extras)
    }

    companion object {
        /** Today's session. */
        fun intent(context: Context): Intent {
            // LocalDate.toString gives the ISO yyyy-MM-dd form. The same day is passed as both of
            // the first two arguments, and the third is empty.
            val today = LocalDate.now().toString()
            return Intent(context, TrainingSessionActivity::class.java).putExtras(WorkoutFragmentArgs(today, today, "").toBundle())
        }
    }
}
