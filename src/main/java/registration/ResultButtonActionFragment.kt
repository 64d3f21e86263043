package registration

import android.app.Dialog
import androidx.fragment.app.Fragment

/**
 * A registration screen whose request runs behind the dialog [callback]; a refusal closes the
 * dialog and shows its reason.
 */
class ResultButtonActionFragment : Fragment() {
    var callback: Dialog? = null
}
