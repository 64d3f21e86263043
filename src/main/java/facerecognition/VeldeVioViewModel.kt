package facerecognition

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModel
import com.proyecto.maisqueauga.R

/** The face-ID screen's data, from the member's repository. */
class VeldeVioViewModel(val userRepository: UserRepository) : ViewModel()

/** What is known of the member: its profile, its settings and the app's colours. */
class UserRepository(private val userProfile: UserProfile, private val memberSettings: MemberSettings) {
    val colors = AppColors()

    fun getUserProfile() = userProfile

    fun getMemberSettings() = memberSettings
}

/** urlVeldeVio: the registered face photo, null while none is registered. */
data class UserProfile(val urlVeldeVio: String?)

/** Whether the member may register a new face photo now, and when it last did (yyyy-MM-dd'T'HH:mm:ss'Z'). */
data class MemberSettings(val canMemberUpdateVeldeVioPhoto: Boolean, val lastVeldeVioPhotoUpdate: String?)

/** The app's colours. */
class AppColors {
    @Composable
    fun getPrimaryColor(): Color = colorResource(R.color.corporate_color)
}
