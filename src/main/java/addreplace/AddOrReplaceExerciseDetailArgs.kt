/*
 * Carries the detail screen's arguments through a Bundle, writing and reading the same three keys.
 */
package addreplace

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceSession

/** AddOrReplaceExerciseDetailFragment's arguments: [mode] 0 adds [item] to the session, any other replaces the session's exercise with it. */
data class AddOrReplaceExerciseDetailArgs(@JvmField val mode: Int, @JvmField val item: Activity, @JvmField val session: AddOrReplaceSession) : NavArgs {
    /**
     * Item and session are stored as Serializable, so both types must implement it, and these keys
     * must match the ones fromBundle reads.
     */
    fun toBundle() = Bundle().apply {
        putInt("mode", mode)
        putSerializable("item", item)
        putSerializable("session", session)
    }

    companion object {
        /**
         * A missing key gives mode 0, which means add, and null for the other two, which makes
         * their non-null casts throw.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = AddOrReplaceExerciseDetailArgs(
            bundle.getInt("mode"), bundle.getSerializable("item") as Activity, bundle.getSerializable("session") as AddOrReplaceSession
        )
    }
}
