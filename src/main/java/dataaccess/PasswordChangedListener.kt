package dataaccess

import app.result.ResultScreenFragment
import androidx.navigation.fragment.findNavController
import com.zalnerix.settings.ui.DataAccessSettingsFragment

/** The password is changed: back to the settings. */
class PasswordChangedListener(private val fragment: DataAccessSettingsFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() {
        fragment.findNavController().popBackStack()
    }
}
