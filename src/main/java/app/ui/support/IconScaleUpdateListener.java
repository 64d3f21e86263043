/*
 * Grows or shrinks the delegate's end icon frame by frame as an animator runs.
 */
package app.ui.support;

import android.animation.ValueAnimator;

/** Scales the end icon to the animator's value. */
public final class IconScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final EndIconDelegate delegate;

  public IconScaleUpdateListener(EndIconDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // One value drives both axes, so the icon keeps its proportions: 0.8 shrinks it to 80 percent
    // each way around its pivot.
    float scale = (float) animation.getAnimatedValue();
    delegate.endIconView.setScaleX(scale);
    delegate.endIconView.setScaleY(scale);
  }
}
