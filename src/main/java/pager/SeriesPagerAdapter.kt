package pager

import androidx.fragment.app.FragmentManager
import com.zalnerix.common.entities.api.training.series.EditSerie

/** The series pages of an exercise's details, drawn in [color]; [completed] once the exercise is marked done. */
class SeriesPagerAdapter(private val fragmentManager: FragmentManager, val color: Int) {
    var series: List<EditSerie> = emptyList()
    var completed = false

    fun reset() {
        series = emptyList()
    }

    fun markCompleted() {
        completed = true
    }
}
