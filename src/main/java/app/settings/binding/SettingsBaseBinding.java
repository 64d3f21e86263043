package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.R;

import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.settings.component.ButtonSettings;

/**
 * Base for the main settings screen binding. Only progressValue is bindable; the other views are
 * held as fields.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
  public final ButtonSettings accessInfoButton;
  
  public final FrameLayout loadingFrame;
  
  public final ButtonSettings assistantConfigButton;
  
  public final ButtonSettings basculeConfigButton;
  
  public final ButtonSettings frequentQuestionsButton;
  
  public final ButtonSettings signOffButton;
  
  public final ButtonSettings notificationNoticeButton;
  
  public final ButtonSettings dataDownloadButton;
  
  public final ProgressBar progressBar;
  
  public final ButtonSettings deleteAccountButton;
  
  public final ButtonSettings privacyPolicyButton;
  
  public final ButtonSettings changeLanguageButton;
  
  public final ToolbarComponent toolbar;
  
  public final ButtonSettings unlinkGoogleFitButton;
  
  public final ButtonSettings personalInfoButton;
  
  public final ButtonSettings facialIdButton;
  
  public final ButtonSettings termsOfUseButton;
  
  public final TextView appVersionText;
  
  public final ButtonSettings authTwoFactorButton;
  
  public final ButtonSettings googleFitSurveyButton;
  
  public int progressValue;
  
  public static final int DEFAULT_VALUE = 0;
  
  /**
   * The fifteen ButtonSettings arguments are assigned in the order of the statements below, not
   * the order of the field declarations. A subclass must match that order.
   */
  public SettingsBaseBinding(Object paramObject, View paramView, ButtonSettings paramButtonSettings1, ButtonSettings paramButtonSettings2, ButtonSettings paramButtonSettings3, ButtonSettings paramButtonSettings4, ButtonSettings paramButtonSettings5, ButtonSettings paramButtonSettings6, ButtonSettings paramButtonSettings7, ButtonSettings paramButtonSettings8, ButtonSettings paramButtonSettings9, ButtonSettings paramButtonSettings10, ButtonSettings paramButtonSettings11, ButtonSettings paramButtonSettings12, ButtonSettings paramButtonSettings13, ButtonSettings paramButtonSettings14, ButtonSettings paramButtonSettings15, ButtonSettings paramButtonSettings16, FrameLayout paramFrameLayout, ProgressBar paramProgressBar, ToolbarComponent paramToolbarComponent, TextView paramTextView) {
    // 0 local observable fields: changes arrive only through setProgressValue.
    super(paramObject, paramView, 0);
    this.authTwoFactorButton = paramButtonSettings1;
    this.facialIdButton = paramButtonSettings2;
    this.accessInfoButton = paramButtonSettings3;
    this.assistantConfigButton = paramButtonSettings4;
    this.basculeConfigButton = paramButtonSettings5;
    this.changeLanguageButton = paramButtonSettings6;
    this.dataDownloadButton = paramButtonSettings7;
    this.deleteAccountButton = paramButtonSettings8;
    this.frequentQuestionsButton = paramButtonSettings9;
    this.notificationNoticeButton = paramButtonSettings10;
    this.personalInfoButton = paramButtonSettings11;
    this.privacyPolicyButton = paramButtonSettings12;
    this.signOffButton = paramButtonSettings13;
    this.termsOfUseButton = paramButtonSettings14;
    this.unlinkGoogleFitButton = paramButtonSettings15;
    this.googleFitSurveyButton = paramButtonSettings16;
    this.loadingFrame = paramFrameLayout;
    this.progressBar = paramProgressBar;
    this.toolbar = paramToolbarComponent;
    this.appVersionText = paramTextView;
  }
  
  public static SettingsBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false);
  }
  
  public abstract void setProgressValue(int paramInt);
}
