/*
 * Holds the return button and the color and tint ints. ReturnToLoginBindingImpl writes both ints
 * in its setters and applies them to that button, and this constructor only stores the button.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

/**
 * Binding that exposes only the return button and its two colours.
 */
public abstract class ReturnToLoginBinding extends ViewDataBinding {

    public int color;
    public int tint;

    public final CustomButton returnButton;

    public ReturnToLoginBinding(Object bindingComponent, View view, CustomButton returnButton) {

        super(bindingComponent, view, 0);
        this.returnButton = returnButton;
    }

    public abstract void setColor(int color);

    public abstract void setTint(int tint);
}
