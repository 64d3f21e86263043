/*
 * Builds a fixed error ResultData from string resources and shows it in a ResultScreenFragment on
 * the given manager.
 */
package views

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.result.ResultScreenFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData

/** Shows the calendar log's failed registration as an error result screen in a fragment manager. */
object ViewBinder {
    /**
     * Lets Java callers write ViewBinder.bindFragment without going through INSTANCE.
     */
    @JvmStatic
    fun bindFragment(context: Context, manager: FragmentManager) {
        val data = ResultData(
            title = context.getString(R.string.txt_ops),
            text1 = context.getString(R.string.txt_register_log_failed),
            textButton1 = context.getString(R.string.txt_ok),
            level = LevelResultScreen.ERROR
        )
        // The fragment is shown with an empty tag.
        ResultScreenFragment().also { it.resultData = data }.show(manager, "")
    }
}
