/*
 * Wraps the blank workout details layout. It is inflated against the given parent, which may be
 * null, but never attached, so the caller adds getRoot() where it needs it.
 */
package layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of workout_details_blank, an empty page. */
class WorkoutDetailsBlankBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            WorkoutDetailsBlankBinding(inflater.inflate(R.layout.workout_details_blank, parent, false))
    }
}
