package rockport

import android.os.Bundle
import androidx.navigation.NavArgs

/** The Rockport screen's arguments: the test's [label], its "title". */
data class RockportTestFragmentArgs(val label: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RockportTestFragmentArgs(bundle.getString("title").orEmpty())
    }
}
