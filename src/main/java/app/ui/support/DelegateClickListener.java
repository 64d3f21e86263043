/*
 * Reacts to a click on a text field's end icon by emptying the delegate's field in place.
 */
package app.ui.support;

import android.text.Editable;
import android.view.View;

/** Click on an end icon; kind 0 clears the delegate's field. */
public final class DelegateClickListener implements View.OnClickListener {
  private final int kind;
  private final ClearTextEndIconDelegate delegate;

  public DelegateClickListener(int kind, ClearTextEndIconDelegate delegate) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public void onClick(View view) {
    // Any other kind does nothing, as does a missing field or a field with no text.
    if (kind == 0 && delegate.editText != null) {
      Editable text = delegate.editText.getText();
      if (text != null) {
        text.clear();
      }
    }
  }
}
