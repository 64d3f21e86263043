/*
 * Holds the main settings screen's views and one int input, progressValue. The views are its
 * ButtonSettings entries, the loading frame, the progress bar, the toolbar and the app-version
 * text. A subclass locates the views and implements setProgressValue, and inflate builds the
 * binding from the settings layout.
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

import com.zalnerix.common.ui.ToolbarComponent;
import com.zalnerix.settings.component.ButtonSettings;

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
  
  /**
   * Change it through setProgressValue; writing the field alone sets no dirty bit, so no rebind
   * follows.
   */
  public int progressValue;
  
  /**
   * Takes twenty view arguments in an order unlike the field order: sixteen ButtonSettings from
   * authTwoFactorButton to googleFitSurveyButton, then the loading frame, progress bar, toolbar
   * and app-version text. Adjacent button arguments share a type, so passing two of them swapped
   * still compiles.
   */
  public SettingsBaseBinding(Object bindingComponent, View root, ButtonSettings authTwoFactorButton, ButtonSettings facialIdButton, ButtonSettings accessInfoButton, ButtonSettings assistantConfigButton, ButtonSettings basculeConfigButton, ButtonSettings changeLanguageButton, ButtonSettings dataDownloadButton, ButtonSettings deleteAccountButton, ButtonSettings frequentQuestionsButton, ButtonSettings notificationNoticeButton, ButtonSettings personalInfoButton, ButtonSettings privacyPolicyButton, ButtonSettings signOffButton, ButtonSettings termsOfUseButton, ButtonSettings unlinkGoogleFitButton, ButtonSettings googleFitSurveyButton, FrameLayout loadingFrame, ProgressBar progressBar, ToolbarComponent toolbar, TextView appVersionText) {
    // The 0 is the count of observed fields, so field changes reach the views only through the
    // setter.
    super(bindingComponent, root, 0);
    this.authTwoFactorButton = authTwoFactorButton;
    this.facialIdButton = facialIdButton;
    this.accessInfoButton = accessInfoButton;
    this.assistantConfigButton = assistantConfigButton;
    this.basculeConfigButton = basculeConfigButton;
    this.changeLanguageButton = changeLanguageButton;
    this.dataDownloadButton = dataDownloadButton;
    this.deleteAccountButton = deleteAccountButton;
    this.frequentQuestionsButton = frequentQuestionsButton;
    this.notificationNoticeButton = notificationNoticeButton;
    this.personalInfoButton = personalInfoButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.signOffButton = signOffButton;
    this.termsOfUseButton = termsOfUseButton;
    this.unlinkGoogleFitButton = unlinkGoogleFitButton;
    this.googleFitSurveyButton = googleFitSurveyButton;
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.appVersionText = appVersionText;
  }
  
  /**
   * Inflated without a parent, so the caller attaches the root. The layout's binding is cast to
   * this type, and a mismatch fails at runtime.
   */
  public static SettingsBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false);
  }
  
  /**
   * In SettingsBinding this stores the value, marks bit 1 dirty and requests a rebind.
   */
  public abstract void setProgressValue(int progressValue);
}
