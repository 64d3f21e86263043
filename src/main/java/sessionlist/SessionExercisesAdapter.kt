/*
 * Shows a fixed list of exercises, one row per item inflated from item_session_exercise. Binding
 * wires the row and its four buttons to the matching ExerciseActionListener method for that row's
 * exercise. The adapter never changes the list, so any update must come through a new adapter or
 * notify calls.
 */
package sessionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.Exercise
import trainingsession.ExerciseActionListener

/** The exercises of a training session; a row opens its details, its buttons check, count sets, replace or remove it. */
class SessionExercisesAdapter(
    private val exercises: List<Exercise>,
    private val listener: ExerciseActionListener
) : RecyclerView.Adapter<SessionExercisesAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The parent is passed so the row gets its layout params, and attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_session_exercise, parent, false))

    override fun getItemCount() = exercises.size

    /**
     * Every listener is set again on each bind, so a recycled row reports the exercise now at its
     * position.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val exercise = exercises[position]
        with(holder.itemView) {
            // Each !! throws if item_session_exercise lacks that view id.
            findViewById<TextView>(R.id.tv_exercise_name)!!.text = exercise.name
            setOnClickListener { listener.onOpenExerciseDetails(exercise) }
            findViewById<View>(R.id.btn_check_exercise)!!.setOnClickListener { listener.onExerciseChecked(exercise) }
            findViewById<View>(R.id.btn_set_completed)!!.setOnClickListener { listener.onSetCompleted(exercise) }
            findViewById<View>(R.id.btn_replace_exercise)!!.setOnClickListener { listener.onReplaceExercise(exercise) }
            findViewById<View>(R.id.btn_remove_exercise)!!.setOnClickListener { listener.onRemoveExercise(exercise) }
        }
    }
}
