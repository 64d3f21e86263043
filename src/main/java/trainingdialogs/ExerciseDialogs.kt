/*
 * Builds the two dialogs the training session shows for an exercise. Removal goes through
 * ResultScreenFragment with a warning and two buttons, with only the first wired to the callback;
 * the sets count is a plain list dialog whose tapped position is handed on.
 */
package trainingdialogs

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import app.result.ResultScreenFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/** The training session's questions about one exercise. */
object ExerciseDialogs {
    /**
     * The sets list offers 1 to MAX_SETS, so positions run from 0 to 9.
     */
    private const val MAX_SETS = 10

    /** Asks to confirm removing the exercise; [callback] runs on Yes. */
    fun showRemove(context: Context, fragmentManager: FragmentManager, callback: ResultScreenFragment.SecondaryResultAction) {
        val data = ResultData(
            title = context.getString(R.string.txt_warning),
            subtitle = context.getString(R.string.txt_going_to_remove_exercise),
            text1 = context.getString(R.string.txt_would_like_to_continue),
            textButton1 = context.getString(R.string.btn_txt_yes),
            textButton2 = context.getString(R.string.btn_txt_no),
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT,
            level = LevelResultScreen.WARNING,
            listener1 = object : ResultScreenFragment.ResultAction {
                // Adapts the caller's SecondaryResultAction to the ResultAction the screen
                // expects.
                override fun onAction() = callback.onAction()
            }
        )
        // resultData is set before show, and the tag names the dialog in fragmentManager.
        ResultScreenFragment().also { it.resultData = data }.show(fragmentManager, "DIALOG_REMOVE_EXERCISE")
    }

    /** Asks how many sets were done; [callback] hears the position picked (0 for one set). */
    fun showSetCompleted(context: Context, fragmentManager: FragmentManager, callback: ResultScreenFragment.ResultSelectionListener) {
        // With MAX_SETS at 10 the labels are "1" to "10"; tapping "3" reports position 2, so the
        // count is the position plus one.
        AlertDialog.Builder(context)
            .setTitle(R.string.txt_sets_done)
            .setItems(Array(MAX_SETS) { "${it + 1}" }) { _, which -> callback.onSelected(which) }
            .show()
    }
}
