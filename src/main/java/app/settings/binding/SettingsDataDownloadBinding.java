/*
 * Binds the data-download layout. The constructor locates ten views and passes six to the
 * superclass, and each rebind sends progressValue to the button's primary-colour helper and the
 * progress-bar styler, and buttonAlpha to the button's secondary-colour helper. Each setter stores
 * its value, sets bit 1 (progressValue) or bit 2 (buttonAlpha) in dirtyFlags and requests a
 * rebind. invalidateAll sets bit 4, which refreshes both.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import styles.AttrStyleables;
import styling.ButtonUtils;

public final class SettingsDataDownloadBinding extends DataDownloadSettingsBinding {
  public static final SparseIntArray viewIndexById;
  
  public long dirtyFlags = -1L;
  
  public SettingsDataDownloadBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the size of the view array. Indices 0-2 are found by tag and 3-9 through viewIndexById.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexById));
  }
  
  private SettingsDataDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass arguments, in its parameter order: the button at 1, loading frame at 7, progress
    // bar at 2 and toolbar at 4, then the success text at 8 and the error text at 9 from
    // viewIndexById.
    super(bindingComponent, root, (CustomButton)bindings[1], (FrameLayout)bindings[7], (ProgressBar)bindings[2], (ToolbarComponent)bindings[4], (TextView)bindings[8], (TextView)bindings[9]);
    // Layout views without a binding field; only their types are checked.
    AppBarLayout appBarLayout = (AppBarLayout)bindings[3];
    TextView titleText = (TextView)bindings[5];
    TextView messageText = (TextView)bindings[6];
    // The button, root and progress bar were found by tag, and their tags are cleared once they
    // are held.
    this.button.setTag(null);
    ((RelativeLayout)bindings[0]).setTag(null);
    this.progressBar.setTag(null);
    // Lets DataBindingUtil.getBinding(root) find this binding.
    root.setTag(R.id.dataBinding, this);
    // Bit 4 replaces the initial -1, so the first pass runs both update blocks.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      // Taking and clearing under one lock keeps any bit a concurrent setter adds, either for this
      // pass or for the next.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    int progressValue = this.progressValue;
    int buttonAlpha = this.buttonAlpha;
    // Mask 6 covers bits 2 and 4, and mask 5 covers bits 1 and 4. After setProgressValue alone,
    // flags is 1, so only the primary colour and progress bar update. After invalidateAll (4) both
    // blocks run, with the secondary colour applied last.
    long alphaFlags = flags & 6L;
    if ((flags & 0x5L) != 0L) {
      ButtonUtils.applyPrimaryColor(this.button, progressValue);
      AttrStyleables.applyToProgressBar(this.progressBar, progressValue);
    } 
    if (alphaFlags != 0L)
      ButtonUtils.applySecondaryColor(this.button, buttonAlpha); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set; executeBindings clears all of them.
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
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
  
  @Override
  public final void setButtonAlpha(int buttonAlpha) {
    this.buttonAlpha = buttonAlpha;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.buttonAlpha);
    requestRebind();
  }
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIndexById = sparseIntArray;
    sparseIntArray.put(R.id.appbarlayout, 3);
    viewIndexById.put(R.id.toolbar_component, 4);
    viewIndexById.put(R.id.tv_settings_data_donwload_title, 5);
    viewIndexById.put(R.id.tv_settings_data_download_generic_text_message, 6);
    viewIndexById.put(R.id.frame_loading, 7);
    viewIndexById.put(R.id.tv_settings_data_download_success, 8);
    viewIndexById.put(R.id.tv_settings_data_download_error, 9);
  }
}
