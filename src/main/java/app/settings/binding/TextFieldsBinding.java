/*
 * Holds the personal-information screen's views and fills them from four values kept in the base
 * binding: the progress bar's colour, the member's data, the loading state and the no-connection
 * message. Each setter stores its value, marks a dirty bit under the object's lock, notifies
 * observers and requests a rebind. executeBindings later takes and clears the bits in one locked
 * step and updates only the view groups whose bits were set. The static table gives each id-found
 * view its slot in the array that mapBindings fills, and the constructor casts those slots, so
 * both must agree.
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

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.entities.api.PersonalData;
import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.settings.ui.LoadingState;

import styles.AttrStyleables;

/**
 * Binds fragment_personal_information. Dirty bits: 1 = stateValue, 2 = userData, 4 = loadingState
 * and noInternetConnection, 8 = full rebind from invalidateAll.
 */
public final class TextFieldsBinding extends TextFieldsBaseBinding {
  public static final SparseIntArray viewIndexById;

  /**
   * Replaced by 8 in the constructor's invalidateAll before the first pass.
   */
  public long dirtyFlags = -1L;

  /**
   * Kept here rather than in the base; it is found by tag at slot 2.
   */
  private final TextView errorText;

  public TextFieldsBinding(DataBindingComponent bindingComponent, View root) {
    // 12 views: 0 (root), 1 (progress bar) and 2 (error text) are found by tag, 3-11 by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexById));
  }

  private TextFieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 to 10, name to address in viewIndexById, go to the base in order as its seven
    // inputs, followed by the loading frame, the progress bar from slot 1 and the toolbar.
    super(bindingComponent, root, (TextInputEditText)bindings[4], (TextInputEditText)bindings[5], (TextInputEditText)bindings[6], (TextInputEditText)bindings[7], (TextInputEditText)bindings[8], (TextInputEditText)bindings[9], (TextInputEditText)bindings[10], (FrameLayout)bindings[11], (ProgressBar)bindings[1], (ToolbarComponent)bindings[3]);
    this.errorText = (TextView)bindings[2];
    ((CoordinatorLayout)bindings[0]).setTag(null);
    this.progressBar.setTag(null);
    this.errorText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Each mask pairs one setter's bit with 8, so invalidateAll refreshes all three groups.
    if ((flags & 0x9L) != 0L)
      AttrStyleables.applyToProgressBar(this.progressBar, this.stateValue);
    PersonalData user = this.userData;
    // A null userData leaves the fields showing whatever they held before: flags 2 with a user
    // fills all seven fields, while flags 2 with null changes nothing.
    if ((flags & 0xAL) != 0L && user != null) {
      this.textInput1.setText(user.getName());
      this.textInput2.setText(user.getSurname());
      this.textInput3.setText(user.getEmail());
      this.textInput4.setText(user.getPhone());
      this.textInput5.setText(user.getDni());
      this.textInput6.setText(user.getBirthdate());
      this.textInput7.setText(user.getPhysicalAddress().getText());
    }
    // loadingState and noInternetConnection share bit 4, so setting either one re-applies both the
    // visibility and the message. Only ERROR hides the spinner and shows the message; any other
    // state, null included, does the reverse. The message text is set even while it is hidden.
    if ((flags & 0xCL) != 0L) {
      boolean error = this.loadingState == LoadingState.ERROR;
      this.progressBar.setVisibility(error ? View.GONE : View.VISIBLE);
      this.errorText.setVisibility(error ? View.VISIBLE : View.GONE);
      this.errorText.setText(this.noInternetConnection);
    }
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
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final void setStateValue(int stateValue) {
    this.stateValue = stateValue;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.stateValue);
    requestRebind();
  }

  @Override
  public final void setUserData(PersonalData userData) {
    this.userData = userData;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.userData);
    requestRebind();
  }

  @Override
  public final void setLoadingState(LoadingState loadingState) {
    this.loadingState = loadingState;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.loadingState);
    requestRebind();
  }

  @Override
  public final void setNoInternetConnection(String noInternetConnection) {
    this.noInternetConnection = noInternetConnection;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.noInternetConnection);
    requestRebind();
  }

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIndexById = sparseIntArray;
    sparseIntArray.put(R.id.toolbar_component, 3);
    viewIndexById.put(R.id.et_personal_information_name, 4);
    viewIndexById.put(R.id.et_personal_information_surname, 5);
    viewIndexById.put(R.id.et_personal_information_email, 6);
    viewIndexById.put(R.id.et_personal_information_phone, 7);
    viewIndexById.put(R.id.et_personal_information_dni, 8);
    viewIndexById.put(R.id.et_personal_information_birthdate, 9);
    viewIndexById.put(R.id.et_personal_information_address, 10);
    viewIndexById.put(R.id.frame_loading, 11);
  }
}
