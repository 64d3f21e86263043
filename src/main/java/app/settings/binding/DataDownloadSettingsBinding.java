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

  public DataDownloadSettingsBinding(Object paramObject, View paramView, CustomButton paramCustomButton, FrameLayout paramFrameLayout, ProgressBar paramProgressBar, ToolbarComponent paramToolbarComponent, TextView paramTextView1, TextView paramTextView2) {
    super(paramObject, paramView, 0);
    this.button = paramCustomButton;
    this.loadingFrame = paramFrameLayout;
    this.progressBar = paramProgressBar;
    this.toolbarDeleteAccount = paramToolbarComponent;
    this.tvSuccess = paramTextView1;
    this.tvError = paramTextView2;
  }

  public static DataDownloadSettingsBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_data_download, null, false);
  }

  public abstract void setProgressValue(int paramInt);

  public abstract void setButtonAlpha(int paramInt);
}
