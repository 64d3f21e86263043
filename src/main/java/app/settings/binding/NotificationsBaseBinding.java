/*
 * Holds the notification-settings layout's views and one int input, switchValue, and inflates that
 * layout into a binding. A subclass locates the views and implements setSwitchValue.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.R;

import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

public abstract class NotificationsBaseBinding extends ViewDataBinding {
  public final FrameLayout loadingFrame;
  
  public final ProgressBar progressBar;
  
  public final CustomCompactSwitch secondSwitch;
  
  public final CustomCompactSwitch firstSwitch;
  
  public final ToolbarComponent toolbar;
  
  /**
   * Change it through setSwitchValue; assigning the field alone marks nothing dirty and requests
   * no rebind.
   */
  public int switchValue;
  
  /**
   * Parameter order (firstSwitch before secondSwitch) differs from field order, so callers must
   * follow this list. The 0 means no observable fields are tracked.
   */
  public NotificationsBaseBinding(Object bindingComponent, View root, FrameLayout loadingFrame, ProgressBar progressBar, CustomCompactSwitch firstSwitch, CustomCompactSwitch secondSwitch, ToolbarComponent toolbar) {
    super(bindingComponent, root, 0);
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.toolbar = toolbar;
  }
  
  /**
   * Inflated without a parent, so the caller attaches the root; the binding is cast to this type.
   */
  public static NotificationsBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_notifications_settings, null, false);
  }
  
  public abstract void setSwitchValue(int switchValue);
}
