package app.ui.support;

import android.view.View;

/** Shows or hides the clear-text icon as the field or the icon gains or loses focus. */
public final class ClearTextFocusListener implements View.OnFocusChangeListener {
  private final ClearTextEndIconDelegate delegate;

  public ClearTextFocusListener(ClearTextEndIconDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    delegate.animateIcon(delegate.isIconVisible());
  }
}
