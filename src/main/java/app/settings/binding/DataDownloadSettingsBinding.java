/*
 * Declares the view references and the two colour values of the data-download screen's binding. A
 * concrete subclass finds the views, passes them to the constructor and implements the two
 * setters, so all repainting lives there. Callers obtain an instance through inflate.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.R;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Base for the data-download layout binding: the request button, the loading frame, the toolbar
 * and the two answers (success and error texts). progressValue and buttonAlpha are the button's
 * colours.
 */
public abstract class DataDownloadSettingsBinding extends ViewDataBinding {
  public final CustomButton button;

  public final FrameLayout loadingFrame;

  public final ProgressBar progressBar;

  public final ToolbarComponent toolbarDeleteAccount;

  public final TextView tvSuccess;

  public final TextView tvError;

  public int progressValue;

  public int buttonAlpha;

  public DataDownloadSettingsBinding(Object bindingComponent, View root, CustomButton button, FrameLayout loadingFrame, ProgressBar progressBar, ToolbarComponent toolbarDeleteAccount, TextView tvSuccess, TextView tvError) {
    super(bindingComponent, root, 0);
    this.button = button;
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.toolbarDeleteAccount = toolbarDeleteAccount;
    this.tvSuccess = tvSuccess;
    this.tvError = tvError;
  }

  /**
   * DataBindingUtil builds the concrete binding for fragment_data_download with no parent and
   * without attaching it; the result is returned as this base type.
   */
  public static DataDownloadSettingsBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_data_download, null, false);
  }

  public abstract void setProgressValue(int progressValue);

  public abstract void setButtonAlpha(int buttonAlpha);
}
