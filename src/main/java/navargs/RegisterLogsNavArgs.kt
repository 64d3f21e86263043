package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData

/** TypeRegisterSportActivityFragment's arguments: whether only classes may be registered. */
data class TypeRegisterSportActivityFragmentArgs(val onlyActivities: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TypeRegisterSportActivityFragmentArgs(bundle.getBoolean("onlyActivities"))
    }
}

/** RegisterActivityLogsInCalendarFragment's arguments: the sub filter listed (0 classes, 13 sports). */
data class RegisterActivityLogsInCalendarFragmentArgs(val subFilterId: Int, val onlyActivities: Boolean = false) : NavArgs {
    fun toBundle() = Bundle().apply {
        putInt("subFilterId", subFilterId)
        putBoolean("onlyActivities", onlyActivities)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            RegisterActivityLogsInCalendarFragmentArgs(bundle.getInt("subFilterId"), bundle.getBoolean("onlyActivities"))
    }
}

/** From the list to the details of the class or sport to register. */
data class ActionToRegisterLogsInCalendarDetailsFragment(val dto: RegisterInCalendarDetailsData) : NavDirections {
    override val actionId: Int get() = R.id.action_to_register_logs_in_calendar_details_fragment
    override val arguments get() = Bundle().apply { putSerializable("dto", dto) }
}
