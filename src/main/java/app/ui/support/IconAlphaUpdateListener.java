/*
 * Fades the delegate's end icon frame by frame as an animator runs.
 */
package app.ui.support;

import android.animation.ValueAnimator;

/** Sets the end icon's alpha to the animator's value. */
public final class IconAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final EndIconDelegate delegate;

  public IconAlphaUpdateListener(EndIconDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values, as ValueAnimator.ofFloat does, or this cast fails.
    delegate.endIconView.setAlpha((float) animation.getAnimatedValue());
  }
}
