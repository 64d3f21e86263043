/*
 * Acts only when the animation ends; GONE, unlike INVISIBLE, also removes the card from layout.
 * Start and repeat are left empty.
 */
package animations

import android.view.View
import android.view.animation.Animation

/** Hides [view] once its closing animation ends. */
class CardCloseListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }
}
