package app.ui.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Makes the end icon visible as its show animation starts. */
public final class IconShowListener extends AnimatorListenerAdapter {
  private final EndIconDelegate delegate;

  public IconShowListener(EndIconDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    delegate.textInputLayout.setEndIconVisible(true);
  }
}
