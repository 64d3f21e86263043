/*
 * Binds the main settings layout. The constructor locates twenty-two views and hands twenty of
 * them to the base class, and the only bound input, progressValue, goes to the progress-bar
 * styler. setProgressValue sets bit 1 in dirtyFlags and invalidateAll sets bit 2. executeBindings
 * takes and clears the bits under the lock, then restyles the progress bar if either bit was set.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.common.ui.TrainigymLabel;
import com.zalnerix.settings.component.ButtonSettings;

import styles.AttrStyleables;

public final class SettingsBinding extends SettingsBaseBinding {
  public static final SparseIntArray viewIndexById;
  
  public long dirtyFlags = -1L;
  
  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    // Builds an array of 22 views: the root at 0 and the progress bar at 1 are found by layout
    // tags, and indices 2-21 come from viewIndexById.
    this(bindingComponent, root, 
        ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIndexById));
  }
  
  private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order, not index order. For example, bindings[5]
    // (btn_auth2fa) comes first and bindings[3] (personal information) is the eleventh button. A
    // wrong index still compiles, because every button argument is a ButtonSettings.
    super(bindingComponent, root, (ButtonSettings)bindings[5], (ButtonSettings)bindings[6], (ButtonSettings)bindings[4], (ButtonSettings)bindings[10], (ButtonSettings)bindings[9], (ButtonSettings)bindings[8], (ButtonSettings)bindings[15], (ButtonSettings)bindings[16], (ButtonSettings)bindings[11], (ButtonSettings)bindings[7], (ButtonSettings)bindings[3], (ButtonSettings)bindings[13], (ButtonSettings)bindings[17], (ButtonSettings)bindings[12], (ButtonSettings)bindings[14], (ButtonSettings)bindings[21], (FrameLayout)bindings[20], (ProgressBar)bindings[1], (ToolbarComponent)bindings[2], (TextView)bindings[18]);
    // Layout view without a binding field; only its type is checked.
    TrainigymLabel trainigymLabel = (TrainigymLabel)bindings[19];
    ((CoordinatorLayout)bindings[0]).setTag(null);
    // The views found by tag have their tags cleared once they are held.
    this.progressBar.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding.
    root.setTag(R.id.dataBinding, this);
    // Sets dirtyFlags to 2 in place of the initial -1, so the first pass styles the progress bar
    // with progressValue, which is 0 if never set.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      // Reading and clearing under one lock means a concurrent setter's bit counts in this pass or
      // the next.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    int progressValue = this.progressValue;
    // Either bit triggers the restyle. After setProgressValue flags is 1, and 1&3 is 1; after
    // invalidateAll it is 2, and 2&3 is 2.
    if ((flags & 0x3L) != 0L)
      AttrStyleables.applyToProgressBar(this.progressBar, progressValue); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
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
  public final void setProgressValue(int progressValue) {
    this.progressValue = progressValue;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.progressValue);
    requestRebind();
  }
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIndexById = sparseIntArray;
    sparseIntArray.put(R.id.toolbar_component, 2);
    viewIndexById.put(R.id.btn_settings_personal_information, 3);
    viewIndexById.put(R.id.btn_settings_access_information, 4);
    viewIndexById.put(R.id.btn_auth2fa, 5);
    viewIndexById.put(R.id.btn_facial_id, 6);
    viewIndexById.put(R.id.btn_settings_notification_notice, 7);
    viewIndexById.put(R.id.btn_settings_change_language, 8);
    viewIndexById.put(R.id.btn_settings_bascule_config, 9);
    viewIndexById.put(R.id.btn_settings_assistant_config, 10);
    viewIndexById.put(R.id.btn_settings_frecuent_questions, 11);
    viewIndexById.put(R.id.btn_settings_terms_of_use, 12);
    viewIndexById.put(R.id.btn_settings_privacy_policy, 13);
    viewIndexById.put(R.id.btn_settings_unlink_google_fit, 14);
    viewIndexById.put(R.id.btn_settings_data_download, 15);
    viewIndexById.put(R.id.btn_settings_delete_account, 16);
    viewIndexById.put(R.id.btn_settings_sign_off, 17);
    viewIndexById.put(R.id.tv_settings_app_version, 18);
    viewIndexById.put(R.id.iv_settings_trainigym_label, 19);
    viewIndexById.put(R.id.frame_loading, 20);
    viewIndexById.put(R.id.btn_settings_google_fit_survey, 21);
  }
}
