package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.R;

import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

/**
 * Base for the delete-account layout binding. Holds the bound views and the two int values the
 * subclass applies on rebind.
 */
public abstract class DeleteAccountBaseBinding extends ViewDataBinding {
  public final CustomButton button;
  
  public final FrameLayout loadingFrame;
  
  public final ProgressBar progressBar;
  
  public final LinearLayout container;
  
  public final TextView messageText;
  
  public final TextView titleText;
  
  public final ToolbarComponent toolbar;
  
  public int progressValue;
  
  public int buttonAlpha;
  
  public static final int DEFAULT_VALUE = 0;
  
  /**
   * Views are assigned by parameter position, so a subclass must pass them in exactly this order.
   */
  public DeleteAccountBaseBinding(Object paramObject, View paramView, CustomButton paramCustomButton, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout, ProgressBar paramProgressBar, ToolbarComponent paramToolbarComponent, TextView paramTextView1, TextView paramTextView2) {
    // 0 local observable fields: nothing here is observed for changes, so rebinds come only from
    // the setters.
    super(paramObject, paramView, 0);
    this.button = paramCustomButton;
    this.loadingFrame = paramFrameLayout;
    this.container = paramLinearLayout;
    this.progressBar = paramProgressBar;
    this.toolbar = paramToolbarComponent;
    this.titleText = paramTextView1;
    this.messageText = paramTextView2;
  }
  
  public static DeleteAccountBaseBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_delete_account, null, false);
  }
  
  public abstract void setProgressValue(int paramInt);
  
  public abstract void setButtonAlpha(int paramInt);
}
