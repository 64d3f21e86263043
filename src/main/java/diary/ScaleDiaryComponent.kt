package diary

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import diarybinding.ScaleComponentBinding
import service.ServicesRepository

/** The diary card of the scale: a tap registers the member's weight while the centre has the scale service active. */
class ScaleDiaryComponent(
    @JvmField val servicesRepository: ServicesRepository,
    @JvmField val fragmentManager: FragmentManager,
    @JvmField val navController: NavController
) {
    lateinit var binding: ScaleComponentBinding
}
