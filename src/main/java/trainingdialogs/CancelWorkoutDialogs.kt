/*
 * Shows a plain list dialog of exercise cancellation reasons and passes the tapped reason's
 * position to the callback.
 */
package trainingdialogs

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.result.ResultScreenFragment
import com.proyecto.maisqueauga.R

/** Asks why an exercise is cancelled; [callback] hears the reason's position. */
object CancelWorkoutDialogs {
    @JvmStatic
    fun show(context: Context, fragmentManager: FragmentManager, callback: ResultScreenFragment.ResultSelectionListener) {
        // The position is the index in cancellation_reasons_exercise, counted from 0; tapping an
        // item also closes the dialog, and dismissing it any other way calls nothing.
        AlertDialog.Builder(context)
            .setTitle(R.string.txt_cancel_exercise_reason)
            .setItems(R.array.cancellation_reasons_exercise) { _, which -> callback.onSelected(which) }
            .show()
    }
}
