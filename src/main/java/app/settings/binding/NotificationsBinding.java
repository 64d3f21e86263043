/*
 * Binds the notification-settings layout. The constructor locates its views and tags the root, and
 * each rebind sends switchValue to the progress-bar styler and to setCustomSwitchColor on both
 * switches. setSwitchValue sets bit 1 in dirtyFlags and requests a rebind, and invalidateAll sets
 * bit 2. executeBindings takes and clears the bits under the lock.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

import styles.AttrStyleables;

public final class NotificationsBinding extends NotificationsBaseBinding {
  public static final SparseIntArray viewIndexById;
  
  public long dirtyFlags = -1L;
  
  public NotificationsBinding(DataBindingComponent bindingComponent, View root) {
    // Builds an array of 13 views: indices 0-3 come from layout tags and 4-12 from viewIndexById.
    this(bindingComponent, root, 
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndexById));
  }
  
  private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 2 becomes firstSwitch and index 1 secondSwitch, following the base parameter order;
    // index 3 is the progress bar and 12 the loading frame.
    super(bindingComponent, root, (FrameLayout)bindings[12], (ProgressBar)bindings[3], (CustomCompactSwitch)bindings[2], (CustomCompactSwitch)bindings[1], (ToolbarComponent)bindings[5]);
    // Layout views without a binding field; only their types are checked.
    AppBarLayout appBarLayout = (AppBarLayout)bindings[4];
    // A cast that does not match the layout's view type throws ClassCastException while the
    // binding is built.
    LinearLayout titleLayout = (LinearLayout)bindings[6];
    AppCompatTextView pollDescriptionText = (AppCompatTextView)bindings[11];
    TextView titleText = (TextView)bindings[7];
    AppCompatTextView pollTitleText = (AppCompatTextView)bindings[10];
    AppCompatTextView pushEmailMessageText = (AppCompatTextView)bindings[9];
    AppCompatTextView pushEmailTitleText = (AppCompatTextView)bindings[8];
    ((RelativeLayout)bindings[0]).setTag(null);
    // The views found by tag have their tags cleared once they are held.
    this.progressBar.setTag(null);
    this.firstSwitch.setTag(null);
    this.secondSwitch.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding.
    root.setTag(R.id.dataBinding, this);
    // Sets dirtyFlags to 2 in place of the initial -1, so the first pass applies switchValue even
    // if it was never set, in which case it is 0.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    int switchValue = this.switchValue;
    // Mask 3 covers both bits: setSwitchValue leaves 1 and invalidateAll leaves 2, and either one
    // sends the same value to all three views.
    if ((flags & 0x3L) != 0L) {
      AttrStyleables.applyToProgressBar(this.progressBar, switchValue);
      this.firstSwitch.setCustomSwitchColor(switchValue);
      this.secondSwitch.setCustomSwitchColor(switchValue);
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit waits for executeBindings to clear it.
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final void setSwitchValue(int switchValue) {
    this.switchValue = switchValue;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.switchValue);
    requestRebind();
  }
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIndexById = sparseIntArray;
    sparseIntArray.put(R.id.appbarlayout, 4);
    viewIndexById.put(R.id.toolbar_component, 5);
    viewIndexById.put(R.id.layout_title, 6);
    viewIndexById.put(R.id.tv_settings_notifications_title, 7);
    viewIndexById.put(R.id.tv_settings_terms_conditions_push_email_title, 8);
    viewIndexById.put(R.id.tv_settings_terms_conditions_push_email_message, 9);
    viewIndexById.put(R.id.tv_settings_notifications_title_receive_poll, 10);
    viewIndexById.put(R.id.tv_settings_notifications_description_receive_poll, 11);
    viewIndexById.put(R.id.frame_loading, 12);
  }
}
