package centers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import org.koin.android.ext.android.inject
import state.SignUpSessionState
import styling.ButtonUtils
import app.ui.support.ClickDispatcher

/**
 * The centres to register in a list (CentersToRegisterFragment); accept hands the one marked to
 * [listener] and closes, and does nothing while none is marked.
 */
class CenterSelectionDialog : DialogFragment(), CenterSelectionListener {
    @JvmField var selectedCenter: CentersToRegisterItem? = null
    @JvmField var listener: CenterSelectionListener? = null
    private val session: SignUpSessionState by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_center_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val accept = view.findViewById<CustomButton>(R.id.btn_center_selection_accept)!!
        ButtonUtils.applyPrimaryColor(accept, session.primaryColor())
        ButtonUtils.applySecondaryColor(accept, session.secondaryColor())
        accept.setOnClickListener(ClickDispatcher(12, this))
    }

    /** The list's choice, kept until accept. */
    override fun onCenterSelected(center: CentersToRegisterItem?) {
        selectedCenter = center
    }
}
