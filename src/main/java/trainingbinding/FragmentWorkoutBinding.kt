/*
 * Holds the views of the workout screen, looked up once from fragment_workout. inflate is the only
 * way to build it and inflates with no parent, so the caller places the root itself; colorRes and
 * state start at 0 until a caller sets them.
 */
package trainingbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of fragment_workout: the session's exercises, its progress and retry; [colorRes] and [state] are the theme's colour and mode. */
class FragmentWorkoutBinding private constructor(private val rootView: View) : ViewBinding {
    var colorRes: Int = 0
    var state: Int = 0

    /**
     * Each !! throws at construction if the layout lacks the id, so a missing view fails inside
     * inflate.
     */
    @JvmField val btnAddExercise: Button = rootView.findViewById(R.id.btn_add_exercise)!!
    @JvmField val progress: View = rootView.findViewById(R.id.progress)!!
    @JvmField val retryButton: Button = rootView.findViewById(R.id.retry_button)!!
    @JvmField val refresh: SwipeRefreshLayout = rootView.findViewById(R.id.refresh)!!
    @JvmField val exercises: RecyclerView = rootView.findViewById(R.id.exercises)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentWorkoutBinding(inflater.inflate(R.layout.fragment_workout, null, false))
    }
}
