/*
 * Declares the binding for the height step form. It holds a save button, feet and inches inputs
 * inside an imperial row, a single sign-up height input, a header, a progress bar and a title,
 * plus color and tint ints. The views are handed in ready-made and kept in final fields.
 * HeightFormBindingImpl fills them from the inflated layout and writes and applies the two
 * colours. inflate is the entry point that builds an instance from fragment_steps_height.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.customutils.CustomProgressBar;

public abstract class HeightFormBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setColor and applied to the save button, the progress bar and the
     * title text.
     */
    public int color;
    /**
     * Written by the subclass's setTint and applied only as the save button's secondary colour.
     */
    public int tint;

    public final CustomButton saveButton;
    public final TextInputEditText feetInput;
    public final TextInputEditText inchesInput;
    public final TextInputLayout feetLayout;
    public final TextInputLayout inchesLayout;
    public final TextInputEditText signUpHeightInput;
    public final TextInputLayout signUpHeightLayout;
    public final HeaderDoubleText header;
    public final LinearLayout imperialLayout;
    public final CustomProgressBar progressBar;
    public final TextView titleText;

    public HeightFormBinding(Object bindingComponent, View view, CustomButton saveButton, TextInputEditText feetInput, TextInputEditText inchesInput,
                             TextInputLayout feetLayout, TextInputLayout inchesLayout, TextInputEditText signUpHeightInput, TextInputLayout signUpHeightLayout,
                             HeaderDoubleText header, LinearLayout imperialLayout, CustomProgressBar progressBar, TextView titleText) {

        super(bindingComponent, view, 0);

        this.saveButton = saveButton;
        this.feetInput = feetInput;
        this.inchesInput = inchesInput;
        this.feetLayout = feetLayout;
        this.inchesLayout = inchesLayout;
        this.signUpHeightInput = signUpHeightInput;
        this.signUpHeightLayout = signUpHeightLayout;
        this.header = header;
        this.imperialLayout = imperialLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    /**
     * Delegates to DataBindingUtil.inflate, which inflates the layout and returns the binding
     * registered for it. parent supplies layout params and, when attachToParent is true, also
     * receives the inflated root.
     */
    public static HeightFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_steps_height, parent, attachToParent);
    }

    public abstract void setColor(int color);

    public abstract void setTint(int tint);
}
