/*
 * Holds the views of the self-training session list, looked up once from
 * fragment_self_training_session_list. The private constructor leaves inflate as the only way to
 * build it; it inflates without a parent, so the root's layout params are not applied and the
 * caller attaches the root.
 */
package trainingbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of fragment_self_training_session_list: the plan's session cards, the empty view with Retry, and the loader. */
class SelfTrainingSessionListBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Throws at construction if the id is missing.
     */
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.rv_self_training_sessions)!!
    @JvmField val emptyView: View = rootView.findViewById(R.id.self_training_empty_view)!!
    @JvmField val btnRetry: Button = rootView.findViewById(R.id.btn_self_training_retry)!!
    @JvmField val loadingView: View = rootView.findViewById(R.id.self_training_loading_view)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            SelfTrainingSessionListBinding(inflater.inflate(R.layout.fragment_self_training_session_list, null, false))
    }
}
