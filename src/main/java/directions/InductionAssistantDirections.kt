/*
 * Navigation directions that pass the InductionAssistantConfigData under the key "config". The
 * Bundle is rebuilt on each read of arguments from the config the instance was made with.
 */
package directions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.inductionAssistant.InductionAssistantConfigData

/** From the home's diary to the induction assistant's list. */
class InductionAssistantDirections(private val config: InductionAssistantConfigData) : NavDirections {
    override val actionId = R.id.action_to_induction_assistant
    override val arguments: Bundle get() = bundleOf("config" to config)
}
