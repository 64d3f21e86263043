package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

/**
 * Binding that exposes only the return button; it has no variables to set.
 */
public abstract class ReturnToLoginBinding extends ViewDataBinding {

    public final CustomButton returnButton;

    public ReturnToLoginBinding(Object obj, View view, CustomButton customButton) {

        super(obj, view, 0);
        this.returnButton = customButton;
    }
}
