package registercenters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import centers.CenterSelectionListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import registration.RegisterCentersViewModel
import app.dispatch2.ActionDispatcher

/** The list of centres to register, kept up to date with the sign-up's; its parent hears the choice. */
class CentersToRegisterFragment : Fragment() {
    private val viewModel: RegisterCentersViewModel by activityViewModel()
    var centersAdapter: CentersToRegisterAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        centersAdapter = CentersToRegisterAdapter(parentFragment as CenterSelectionListener)
        (view as RecyclerView).adapter = centersAdapter
        // The choice is kept while its centre is still listed; otherwise it is cleared and the
        // parent told.
        viewModel.centers.observe(viewLifecycleOwner, ActionDispatcher(21, this))
    }
}
