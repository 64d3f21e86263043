/*
 * Reads a required, non-null workout id string out of a navigation Bundle and wraps it in a typed
 * args object.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

data class SeeWorkoutActivityArgs(
    val workoutId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeeWorkoutActivityArgs {
            bundle.setClassLoader(SeeWorkoutActivityArgs::class.java.classLoader)
            // A missing key and a key holding null both throw IllegalArgumentException, because
            // there is no default value.
            if (bundle.containsKey("workoutId")) {
                // getString also returns null when the key holds a value that is not a String, so
                // a wrong type throws the same non-null error below.
                val workoutId = bundle.getString("workoutId")
                if (workoutId == null) {
                    throw IllegalArgumentException("Argument \"workoutId\" is marked as non-null but was passed a null value.")
                }
                return SeeWorkoutActivityArgs(workoutId)
            }
            throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
        }
    }
}
