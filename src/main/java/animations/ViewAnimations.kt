package animations

import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

/** Starting a view's animation and giving it its visibility, as the screens' lists appear. */
object ViewAnimations {
    /** Starts [animation] on [view] and sets its [visibility]; [name] says which view was missing. */
    @JvmStatic
    fun animateIn(view: View?, name: String, @AnimRes animation: Int, visibility: Int) {
        requireNotNull(view) { "$name must not be null" }
        view.startAnimation(AnimationUtils.loadAnimation(view.context, animation))
        view.visibility = visibility
    }
}
