package animations

import android.view.View
import android.view.animation.Animation

/** Hides [view] once it has faded out, then runs [onHidden] when given. */
class FadeOutListener(private val view: View, private val onHidden: Runnable?) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
        onHidden?.run()
    }
}
