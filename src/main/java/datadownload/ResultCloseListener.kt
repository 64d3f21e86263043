package datadownload

import app.result.ResultScreenFragment
import androidx.navigation.fragment.findNavController
import com.zalnerix.settings.ui.DataDownloadSettingsFragment

/** The copy of the data is requested: back to the settings. */
class ResultCloseListener(private val fragment: DataDownloadSettingsFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() {
        fragment.findNavController().popBackStack()
    }
}
