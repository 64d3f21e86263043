package parq

import android.os.Bundle
import androidx.navigation.NavArgs

/** The PAR-Q screen's arguments: its [title]. */
data class ParQArgs(val title: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ParQArgs(bundle.getString("title").orEmpty())
    }
}
