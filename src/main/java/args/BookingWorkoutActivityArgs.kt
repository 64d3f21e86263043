/*
 * Rebuilds the navigation argument holder for the booking workout screen from a Bundle, which must
 * hold a non-null accessToWorkout entry.
 */
package args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import java.io.Serializable

data class BookingWorkoutActivityArgs(
    val accessToWorkout: AccessToWorkout
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingWorkoutActivityArgs {
            // The class loader is set first so that Parcelable or Serializable values of app
            // classes can be unmarshalled when the Bundle is read.
            bundle.setClassLoader(BookingWorkoutActivityArgs::class.java.classLoader)
            if (bundle.containsKey("accessToWorkout")) {
                // This checks the declared class, not the stored value; if AccessToWorkout is
                // neither, a present key leads to the UnsupportedOperationException below.
                if (Parcelable::class.java.isAssignableFrom(AccessToWorkout::class.java) || Serializable::class.java.isAssignableFrom(AccessToWorkout::class.java)) {
                    val accessToWorkout = bundle.get("accessToWorkout") as AccessToWorkout?
                    if (accessToWorkout == null) {
                        // A key that is present but mapped to null fails here, apart from the
                        // missing-key case.
                        throw IllegalArgumentException("Argument \"accessToWorkout\" is marked as non-null but was passed a null value.")
                    }
                    return BookingWorkoutActivityArgs(accessToWorkout)
                }
                throw UnsupportedOperationException(AccessToWorkout::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            throw IllegalArgumentException("Required argument \"accessToWorkout\" is missing and does not have an android:defaultValue")
        }
    }
}
