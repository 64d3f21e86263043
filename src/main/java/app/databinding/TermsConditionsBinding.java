/*
 * Declares the terms screen's binding: an accept button, the binding of the included terms
 * content, and color and tint ints. TermsConditionsBindingImpl writes and applies the colours and
 * drives the included binding's rebinds. inflate builds an instance from
 * fragment_terms_conditions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.R;

import com.zalnerix.common.customutils.CustomButton;

public abstract class TermsConditionsBinding extends ViewDataBinding {

    public int color;
    public int tint;

    public final CustomButton acceptButton;
    /**
     * Binding of the included content layout, which mapBindings builds from the include rather
     * than as a plain view.
     */
    public final TermsContentBinding contentBinding;

    public TermsConditionsBinding(Object bindingComponent, View view, CustomButton acceptButton, TermsContentBinding contentBinding) {

        super(bindingComponent, view, 1);

        this.acceptButton = acceptButton;
        this.contentBinding = contentBinding;
    }

    public static TermsConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_terms_conditions, parent, attachToParent);
    }

    public abstract void setColor(int color);

    public abstract void setTint(int tint);
}
