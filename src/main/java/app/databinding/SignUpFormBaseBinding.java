/*
 * Holds the sign-up form's views, set once by the constructor, and the two color values that
 * subclass setters write and executeBindings reads. The views span a loading frame with its
 * progress bar, a content layout, the text fields with some of their TextInputLayouts, a spinner
 * field, and the button.
 */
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

public abstract class SignUpFormBaseBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once, from the argument of the same name.
     */
    public final CustomButton button;
    public final TextInputEditText countryCodeField;
    public final TextInputEditText directionField;
    /**
     * Only the direction, email, nif, password and spinner entries have a TextInputLayout here;
     * the name, last name, country code and phone fields come without one.
     */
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

    /**
     * These colors are plain fields. A subclass setter stores a new value and marks it dirty, and
     * its executeBindings reads it.
     */
    public int primaryColor;
    public int secondaryColor;

    /**
     * The parameter order differs from the field order: contentLayout, loadingFrame and
     * progressBar come after passwordLayout, and passwordDescription is last, so callers must pass
     * the views in exactly this order.
     */
    public SignUpFormBaseBinding(Object bindingComponent, View view, CustomButton button, TextInputEditText countryCodeField, TextInputEditText directionField, TextInputLayout directionLayout, TextInputEditText emailField, TextInputLayout emailLayout, TextInputEditText lastNameField, TextInputEditText nameField, TextInputEditText nifField, TextInputLayout nifLayout, TextInputEditText phoneField, TextInputEditText passwordField, TextInputLayout passwordLayout, LinearLayout contentLayout, FrameLayout loadingFrame, ProgressBar progressBar, TextInputEditText spinnerField, TextInputLayout spinnerDropdownLayout, TextView passwordDescription) {
        // Passing 0 means no observable local fields are tracked.
        super(bindingComponent, view, 0);
        this.button = button;
        this.countryCodeField = countryCodeField;
        this.directionField = directionField;
        this.directionLayout = directionLayout;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.lastNameField = lastNameField;
        this.nameField = nameField;
        this.nifField = nifField;
        this.nifLayout = nifLayout;
        this.phoneField = phoneField;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
        this.contentLayout = contentLayout;
        this.loadingFrame = loadingFrame;
        this.progressBar = progressBar;
        this.spinnerField = spinnerField;
        this.spinnerDropdownLayout = spinnerDropdownLayout;
        this.passwordDescription = passwordDescription;
    }

    public abstract void setPrimaryColor(int color);

    public abstract void setSecondaryColor(int color);
}
