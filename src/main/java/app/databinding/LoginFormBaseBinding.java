/*
 * Holds the views of a login form, namely the button, the two text fields, the root layout and the
 * message text, together with the two color values. Subclass setters store the colors and their
 * executeBindings reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.zalnerix.common.customutils.CustomButton;

public abstract class LoginFormBaseBinding extends ViewDataBinding {

    public final CustomButton button;
    public final TextInputEditText passwordField;
    public final CoordinatorLayout rootLayout;
    public final TextView messageText;
    public final TextInputEditText usernameField;

    public int primaryColor;
    public int secondaryColor;

    /**
     * The parameter order differs from the field order: passwordField comes before usernameField,
     * and messageText comes last, so callers must pass views in this order.
     */
    public LoginFormBaseBinding(Object bindingComponent, View view, CustomButton button, TextInputEditText passwordField, TextInputEditText usernameField, CoordinatorLayout rootLayout, TextView messageText) {
        // Passing 0 means no observable local fields are tracked.
        super(bindingComponent, view, 0);
        this.button = button;
        this.passwordField = passwordField;
        this.usernameField = usernameField;
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    public abstract void setPrimaryColor(int color);

    public abstract void setSecondaryColor(int color);
}
