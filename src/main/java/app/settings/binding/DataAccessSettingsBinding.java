/*
 * Keeps the views of fragment_data_access_settings and repaints the change button and progress bar
 * when their two colour values change. Each setter stores its value, marks a dirty bit, notifies
 * observers and requests a rebind. executeBindings later takes and clears the bits under the
 * object's lock and applies only the colours whose bits were set. The static viewIndexById table
 * and the constructor's casts must agree on the slot each view gets.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import styles.AttrStyleables;
import styling.ButtonUtils;

/**
 * Binds fragment_data_access_settings: the member's e-mail, the three password fields, the change
 * button, the success message and the loading frame. Dirty bits: 1 = progressValue (the button's
 * and progress bar's colour), 2 = buttonAlpha (the button's text colour), 4 = full rebind.
 */
public class DataAccessSettingsBinding extends ViewDataBinding {
  /**
   * Gives each id-found view's resource id its slot in the array that mapBindings fills; the
   * constructor reads the same slots, so a slot changed here must change there too.
   */
  public static final SparseIntArray viewIndexById;

  public final CustomButton mbCreatePassword;

  public final ProgressBar progressBar;

  public final FrameLayout loadingView;

  public final ToolbarComponent toolbarDataSettings;

  public final TextInputEditText tieEmail;

  public final TextInputEditText tePasswordCurrent;

  public final TextInputEditText tePasswordNew;

  public final TextInputEditText tePasswordRepeat;

  public final TextView tvSuccessMessage;

  public int progressValue;

  public int buttonAlpha;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
   * pass runs.
   */
  public long dirtyFlags = -1L;

  public DataAccessSettingsBinding(DataBindingComponent bindingComponent, View root) {
    // 10 views: 0 (root), 1 (button) and 2 (progress bar) are found by tag, 3-9 by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexById));
  }

  private DataAccessSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mbCreatePassword = (CustomButton)bindings[1];
    this.progressBar = (ProgressBar)bindings[2];
    this.toolbarDataSettings = (ToolbarComponent)bindings[3];
    this.tieEmail = (TextInputEditText)bindings[4];
    this.tePasswordCurrent = (TextInputEditText)bindings[5];
    this.tePasswordNew = (TextInputEditText)bindings[6];
    this.tePasswordRepeat = (TextInputEditText)bindings[7];
    this.tvSuccessMessage = (TextView)bindings[8];
    this.loadingView = (FrameLayout)bindings[9];
    ((CoordinatorLayout)bindings[0]).setTag(null);
    this.mbCreatePassword.setTag(null);
    this.progressBar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public static DataAccessSettingsBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_data_access_settings, null, false);
  }

  @Override
  public final void executeBindings() {
    long flags;
    // The bits are read and cleared in one locked step, so a setter called during the pass marks
    // its bit for the next pass instead of having it wiped.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Example: after only setProgressValue the flags are 1, so 1 & 5 paints the primary colour
    // here and 1 & 6 is 0, skipping the text colour; after invalidateAll the flags are 4, which
    // both masks catch.
    if ((flags & 0x5L) != 0L) {
      ButtonUtils.applyPrimaryColor(this.mbCreatePassword, this.progressValue);
      AttrStyleables.applyToProgressBar(this.progressBar, this.progressValue);
    }
    if ((flags & 0x6L) != 0L)
      ButtonUtils.applySecondaryColor(this.mbCreatePassword, this.buttonAlpha);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  /**
   * The value is stored before its bit is set, so whichever pass sees the bit also reads the new
   * value; requestRebind then schedules that pass.
   */
  public final void setProgressValue(int progressValue) {
    this.progressValue = progressValue;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.progressValue);
    requestRebind();
  }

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
    sparseIntArray.put(R.id.toolbar_component, 3);
    viewIndexById.put(R.id.tie_data_access_email, 4);
    viewIndexById.put(R.id.te_data_access_password_current, 5);
    viewIndexById.put(R.id.te_data_access_password_new, 6);
    viewIndexById.put(R.id.te_data_access_password_repeat, 7);
    viewIndexById.put(R.id.tv_data_access_success_message, 8);
    viewIndexById.put(R.id.frame_loading, 9);
  }
}
