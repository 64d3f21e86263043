package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.customutils.CustomButton;

/**
 * Shared fields for the sign-up form. Subclasses decide which views the two colors reach.
 */
public abstract class SignUpFormBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final CustomButton button;
    public final TextInputEditText countryCodeField;
    public final TextInputEditText directionField;
    public final TextInputLayout directionLayout;
    public final TextInputEditText emailField;
    public final TextInputLayout emailLayout;
    public final LinearLayout contentLayout;
    public final FrameLayout loadingFrame;
    public final TextInputEditText lastNameField;
    public final TextInputEditText nameField;
    public final TextInputEditText nifField;
    public final TextInputLayout nifLayout;
    public final ProgressBar progressBar;
    public final TextInputEditText phoneField;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordLayout;
    public final TextView passwordDescription;
    public final TextInputEditText spinnerField;
    public final TextInputLayout spinnerDropdownLayout;


    public int primaryColor;
    public int secondaryColor;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters are assigned positionally in this order, and most share a type, so a caller
     * passing them out of order still compiles but binds the wrong views. lastNameField comes
     * before nameField, and spinnerField comes after progressBar.
     */
    public SignUpFormBaseBinding(Object obj, View view, CustomButton customButton, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputLayout textInputLayout, TextInputEditText textInputEditText3, TextInputLayout textInputLayout2, TextInputEditText textInputEditText4, TextInputEditText textInputEditText5, TextInputEditText textInputEditText6, TextInputLayout textInputLayout3, TextInputEditText textInputEditText7, TextInputEditText textInputEditText8, TextInputLayout textInputLayout4, LinearLayout linearLayout, FrameLayout frameLayout, ProgressBar progressBar, TextInputEditText textInputEditText9, TextInputLayout textInputLayout5, TextView textView) {
        super(obj, view, 0);
        this.button = customButton;
        this.countryCodeField = textInputEditText;
        this.directionField = textInputEditText2;
        this.directionLayout = textInputLayout;
        this.emailField = textInputEditText3;
        this.emailLayout = textInputLayout2;
        this.lastNameField = textInputEditText4;
        this.nameField = textInputEditText5;
        this.nifField = textInputEditText6;
        this.nifLayout = textInputLayout3;
        this.phoneField = textInputEditText7;
        this.passwordField = textInputEditText8;
        this.passwordLayout = textInputLayout4;
        this.contentLayout = linearLayout;
        this.loadingFrame = frameLayout;
        this.progressBar = progressBar;
        this.spinnerField = textInputEditText9;
        this.spinnerDropdownLayout = textInputLayout5;
        this.passwordDescription = textView;
    }


    public abstract void setPrimaryColor(int color);


    public abstract void setSecondaryColor(int color);
}
