package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.inductionAssistant.InductionAssistantConfigData

/** From the diary to the induction assistant, with how it opens. */
class InductionAssistantDirections(private val config: InductionAssistantConfigData) : NavDirections {
    override val actionId = R.id.action_to_booking_detail_fragment

    override val arguments get() = Bundle().apply { putSerializable("config", config) }
}
