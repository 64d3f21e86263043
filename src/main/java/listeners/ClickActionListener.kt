package listeners

import android.view.View
import androidx.fragment.app.Fragment

/** Click listeners of the health screens; kind 11 goes back from [target]. */
class ClickActionListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            11 -> (target as Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
