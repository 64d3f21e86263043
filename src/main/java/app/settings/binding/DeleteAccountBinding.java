/*
 * Binds the delete-account layout. The constructor locates its views once, and each rebind passes
 * progressValue to the button's primary-colour helper and to the progress-bar styler, and
 * buttonAlpha to the button's secondary-colour helper. Each setter stores its value, sets bit 1
 * (progressValue) or bit 2 (buttonAlpha) in dirtyFlags and requests a rebind. invalidateAll sets
 * bit 4, which refreshes both.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import styles.AttrStyleables;
import styling.ButtonUtils;

public final class DeleteAccountBinding extends DeleteAccountBaseBinding {
  public static final SparseIntArray viewIndexById;
  
  public long dirtyFlags = -1L;
  
  public DeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
    // Builds an array of 8 views: indices 0-2 come from layout tags and 3-7 from the ids in
    // viewIndexById.
    this(bindingComponent, root, 
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexById));
  }
  
  private DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The tagged indices are 0 for the root, 1 for the progress bar and 2 for the button.
    super(bindingComponent, root, (CustomButton)bindings[2], (FrameLayout)bindings[3], (LinearLayout)bindings[4], (ProgressBar)bindings[1], (ToolbarComponent)bindings[5], (TextView)bindings[6], (TextView)bindings[7]);
    this.button.setTag(null);
    ((CoordinatorLayout)bindings[0]).setTag(null);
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
      // The bits are taken and cleared under one lock, so a setter running meanwhile either lands
      // in this pass or stays set for the next.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    int progressValue = this.progressValue;
    int buttonAlpha = this.buttonAlpha;
    // After setButtonAlpha alone, flags is 2: 2&5 is 0 and 2&6 is 2, so only the secondary colour
    // changes. After invalidateAll, flags is 4 and both blocks run, with the primary colour first.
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
    sparseIntArray.put(R.id.frame_loading, 3);
    viewIndexById.put(R.id.layout_button_delete_account, 4);
    viewIndexById.put(R.id.toolbar_component, 5);
    viewIndexById.put(R.id.tv_delete_account_title, 6);
    viewIndexById.put(R.id.tv_delete_account_message, 7);
  }
}
