/*
 * Removes the end icon from the layout through setEndIconVisible(false) once a fade-out animator
 * finishes.
 */
package app.ui.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Hides the end icon once its fade-out ends. */
public final class IconHideListener extends AnimatorListenerAdapter {
  private final EndIconDelegate delegate;

  public IconHideListener(EndIconDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    delegate.textInputLayout.setEndIconVisible(false);
  }
}
