/*
 * Holds the views of a form with a toolbar, a header and two text inputs, each inside its own
 * input layout, all passed in by the caller. Unlike the other bindings, it implements ViewBinding
 * instead of extending ViewDataBinding. It therefore has no dirty flags, setters or rebinds, and
 * only stores references and returns the relative layout as its root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

public final class ToolbarFormBinding implements ViewBinding {

    public final RelativeLayout rootLayout;
    public final TextInputEditText firstInput;
    public final TextInputLayout firstLayout;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondLayout;
    public final HeaderDoubleText header;
    public final ToolbarComponent toolbar;

    public ToolbarFormBinding(RelativeLayout rootLayout, TextInputEditText firstInput,
                              TextInputLayout firstLayout, TextInputEditText secondInput,
                              TextInputLayout secondLayout, HeaderDoubleText header,
                              ToolbarComponent toolbar) {

        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.firstLayout = firstLayout;
        this.secondInput = secondInput;
        this.secondLayout = secondLayout;
        this.header = header;
        this.toolbar = toolbar;
    }

    /**
     * @return the layout's root view
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
