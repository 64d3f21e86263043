package diary

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import diarybinding.ScaleComponentBinding
import service.ServicesRepository

/** The diary card of the scale: a tap registers the member's weight while the centre has the scale service active. */
class ScaleDiaryComponent(
    val servicesRepository: ServicesRepository,
    val fragmentManager: FragmentManager,
    val navController: NavController
) {
    lateinit var binding: ScaleComponentBinding
}
