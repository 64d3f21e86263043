package restore

import android.os.Bundle

/** Told of the state a screen restores. */
fun interface RestoreStateListener {
    fun onRestoreState(bundle: Bundle)
}
