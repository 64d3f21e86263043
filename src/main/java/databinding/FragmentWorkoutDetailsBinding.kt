package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of fragment_workout_details: the series controls under a pull-to-refresh, drawn in [color]. */
class FragmentWorkoutDetailsBinding private constructor(private val rootView: SwipeRefreshLayout) : ViewBinding {
    @JvmField var color: Int = 0

    @JvmField val swipeRefresh: SwipeRefreshLayout = rootView
    @JvmField val seriesControls = SeriesControls(rootView)

    fun setColor(value: Int) {
        color = value
    }

    override fun getRoot(): View = rootView

    /** Previous cancels the exercise (btn_canceled), Next completes it (btn_completed); Add adds a series. */
    class SeriesControls(root: View) {
        @JvmField val btnPrevious: Button = root.findViewById(R.id.btn_canceled)!!
        @JvmField val btnNext: Button = root.findViewById(R.id.btn_completed)!!
        @JvmField val btnAdd: Button = root.findViewById(R.id.btn_add_serie)!!
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentWorkoutDetailsBinding(inflater.inflate(R.layout.fragment_workout_details, null, false) as SwipeRefreshLayout)
    }
}
