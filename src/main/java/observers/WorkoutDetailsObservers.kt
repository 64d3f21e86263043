package observers

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.proyecto.maisqueauga.R
import com.zalnerix.training.trainingsession.TrainingSessionActivity
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** Shows the pull-to-refresh indicator while a series request runs. */
class StateObserver(kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = value
    }
}

/**
 * Hands the exercise's series, after each load or change, to the series pages and shows them: the
 * exercise's name, each serie with its rest (edited in SerieEditActivity, or deleted), and the
 * member's observation.
 */
class RemoveSerieObserver(kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<EditSerieData> {
    override fun onChanged(value: EditSerieData) {
        fragment.pagerAdapter?.series = value.list
        val root = fragment.binding.root
        root.findViewById<TextView>(R.id.tv_exercise_details_name)!!.text = fragment.navArgs.exercise.name
        val observation = root.findViewById<EditText>(R.id.et_exercise_observation)!!
        observation.setText(value.observation)
        root.findViewById<View>(R.id.btn_save_observation)!!.setOnClickListener { fragment.onObservationChanged(observation.text.toString()) }
        val rows = root.findViewById<LinearLayout>(R.id.ly_series)!!
        rows.removeAllViews()
        value.list.forEachIndexed { i, serie ->
            val row = LayoutInflater.from(root.context).inflate(R.layout.item_exercise_serie, rows, false)
            row.findViewById<TextView>(R.id.tv_serie)!!.text = root.context.getString(R.string.txt_serie_summary,
                serie.numberSeries ?: (i + 1), serie.numberRepetition ?: 0, (serie.load ?: 0.0).toString(), serie.rest ?: 0)
            row.findViewById<View>(R.id.btn_edit_serie)!!.setOnClickListener {
                (fragment.activity as? TrainingSessionActivity)?.editSerie(fragment, serie, value.list)
            }
            row.findViewById<View>(R.id.btn_delete_serie)!!.setOnClickListener { fragment.onDeleteSerie(serie) }
            rows.addView(row)
        }
    }
}

/** Leaves the details once the exercise is completed or cancelled. */
class SeriesObserver(kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.onBack()
    }
}
