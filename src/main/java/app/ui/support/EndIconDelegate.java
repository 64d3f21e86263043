/*
 * Gives each end-icon behaviour a shared base: the layout and its end icon view. The listener
 * classes use these to show, hide, fade and scale that icon, while subclasses supply the
 * resources, listeners and animators through the abstract hooks.
 */
package app.ui.support;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.maisqueauga.R;

/**
 * Behaviour of a TextInputLayout's end icon: the layout, its end icon view and the hooks a
 * delegate fills.
 */
public abstract class EndIconDelegate {
  public final TextInputLayout endLayout;
  public final TextInputLayout textInputLayout;
  public final View endIconView;

  public EndIconDelegate(TextInputLayout endLayout) {
    this.endLayout = endLayout;
    // Both fields refer to the same layout.
    this.textInputLayout = endLayout;
    // The icon is looked up inside the layout's own view tree by R.id.text_input_end_icon.
    this.endIconView = endLayout.findViewById(R.id.text_input_end_icon);
  }

  public abstract void initialize();

  public abstract int getIconContentDescriptionRes();

  public abstract int getIconDrawableRes();

  public abstract View.OnFocusChangeListener getEditTextFocusListener();

  public abstract View.OnClickListener getIconClickListener();

  public abstract View.OnFocusChangeListener getIconFocusListener();

  public abstract void setEditText(EditText editText);

  public abstract void onFocusChanged(boolean hasFocus);

  public abstract void setupAnimators();

  public abstract void onEditTextAttached();
}
