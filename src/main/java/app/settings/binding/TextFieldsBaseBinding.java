/*
 * Declares the personal-information layout's views and four inputs, exposes getters for three of
 * them, and inflates that layout into a binding. Every setter is abstract, so userData,
 * loadingState and noInternetConnection hold only what an implementation writes into these
 * protected fields.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.entities.api.PersonalData;
import com.zalnerix.settings.ui.LoadingState;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Base binding of the personal-information screen: seven text inputs filled from userData, and a
 * loading frame that shows the progress bar, or the error text once loadingState is ERROR.
 * stateValue is the progress bar's colour.
 */
public abstract class TextFieldsBaseBinding extends ViewDataBinding {
  public final TextInputEditText textInput1;
  
  public final TextInputEditText textInput2;
  
  public final TextInputEditText textInput3;
  
  public final TextInputEditText textInput4;
  
  public final TextInputEditText textInput5;
  
  public final TextInputEditText textInput6;
  
  public final TextInputEditText textInput7;
  
  public final FrameLayout loadingFrame;
  
  public final ProgressBar progressBar;
  
  public final ToolbarComponent toolbar;
  
  /**
   * Writing this public field directly calls no setter, so nothing in this class triggers a view
   * update.
   */
  public int stateValue;
  
  protected PersonalData userData;
  
  protected LoadingState loadingState;
  
  protected String noInternetConnection;
  
  /**
   * Takes ten view arguments: the seven inputs in number order, then the loading frame, progress
   * bar and toolbar. The 0 passed up means no observable fields are tracked.
   */
  public TextFieldsBaseBinding(Object bindingComponent, View root, TextInputEditText textInput1, TextInputEditText textInput2, TextInputEditText textInput3, TextInputEditText textInput4, TextInputEditText textInput5, TextInputEditText textInput6, TextInputEditText textInput7, FrameLayout loadingFrame, ProgressBar progressBar, ToolbarComponent toolbar) {
    super(bindingComponent, root, 0);
    this.textInput1 = textInput1;
    this.textInput2 = textInput2;
    this.textInput3 = textInput3;
    this.textInput4 = textInput4;
    this.textInput5 = textInput5;
    this.textInput6 = textInput6;
    this.textInput7 = textInput7;
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }
  
  /**
   * Inflated without a parent, so the caller attaches the root. The layout's binding is cast to
   * this type and fails at runtime if it is another class.
   */
  public static TextFieldsBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_personal_information, null, false);
  }
  
  /**
   * Returns the field as it stands, null until an implementation's setUserData stores a value.
   */
  public PersonalData getUserData() {
    return this.userData;
  }
  
  /**
   * Null until an implementation's setLoadingState stores a value.
   */
  public LoadingState getLoadingState() {
    return this.loadingState;
  }
  
  /**
   * Null until an implementation's setNoInternetConnection stores a value.
   */
  public String getNoInternetConnection() {
    return this.noInternetConnection;
  }
  
  public abstract void setStateValue(int stateValue);
  
  public abstract void setUserData(PersonalData userData);
  
  public abstract void setLoadingState(LoadingState loadingState);
  
  public abstract void setNoInternetConnection(String noInternetConnection);
}
