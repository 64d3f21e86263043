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

    public ReturnToLoginBinding(Object obj, View view, CustomButton customButton) {

        super(obj, view, 0);
        this.returnButton = customButton;
    }

    public abstract void setColor(int i);

    public abstract void setTint(int i);
}
