/*
 * Holds the shared part of a form binding: the button, the included form binding, and two color
 * fields. Subclass setters write the colors and their executeBindings reads them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public abstract class ButtonFormBaseBinding extends ViewDataBinding {

    public final CustomButton button;
    public final ToolbarFormBinding newPasswordForm;

    public int primaryColor;
    public int secondaryColor;

    public ButtonFormBaseBinding(Object bindingComponent, View view, CustomButton button, ToolbarFormBinding newPasswordForm) {
        // Passing 0 means this binding tracks no observable local fields.
        super(bindingComponent, view, 0);
        this.button = button;
        this.newPasswordForm = newPasswordForm;
    }

    public abstract void setPrimaryColor(int color);

    public abstract void setSecondaryColor(int color);
}
