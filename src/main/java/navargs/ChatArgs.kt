package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** What ConversationActivity opens with: the [conversation]'s id and its professional's [staffCategory]. */
data class ConversationArgs(val conversation: String, val staffCategory: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ConversationArgs(bundle.getString("conversation")!!, bundle.getInt("staffcategory"))
    }
}

/** What ProfessionalForNewChatActivity opens with: the staff [category] to pick a professional from. */
data class ProfessionalArgs(val category: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ProfessionalArgs(bundle.getInt("category"))
    }
}

/** What ScheduledVideoCallActivity opens with: the booking action it comes from, if any. */
data class ScheduledCallArgs(val bookingAction: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ScheduledCallArgs(bundle.getString("bookingAction"))
    }
}
