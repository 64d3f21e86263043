/*
 * Holds the delete-account layout's views and two int inputs, and inflates that layout into a
 * binding. A subclass finds the views and implements the setters that apply the inputs.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.R;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class DeleteAccountBaseBinding extends ViewDataBinding {
  public final CustomButton button;
  
  public final FrameLayout loadingFrame;
  
  public final ProgressBar progressBar;
  
  public final LinearLayout container;
  
  public final TextView messageText;
  
  public final TextView titleText;
  
  public final ToolbarComponent toolbar;
  
  /**
   * Change it through setProgressValue; writing the field directly sets no dirty bit, so no rebind
   * follows.
   */
  public int progressValue;
  
  public int buttonAlpha;
  
  /**
   * Parameter order differs from field order (container comes before progressBar), so callers must
   * follow this list. The 0 passed up means no observable fields are tracked.
   */
  public DeleteAccountBaseBinding(Object bindingComponent, View root, CustomButton button, FrameLayout loadingFrame, LinearLayout container, ProgressBar progressBar, ToolbarComponent toolbar, TextView titleText, TextView messageText) {
    super(bindingComponent, root, 0);
    this.button = button;
    this.loadingFrame = loadingFrame;
    this.container = container;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageText = messageText;
  }
  
  /**
   * Inflated with no parent, so the caller attaches the returned root. The layout's binding is
   * cast to this type.
   */
  public static DeleteAccountBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account, null, false);
  }
  
  public abstract void setProgressValue(int progressValue);
  
  public abstract void setButtonAlpha(int buttonAlpha);
}
