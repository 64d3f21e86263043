package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import com.proyecto.maisqueauga.R;

import theming.AttrStyleables;
import views.ViewBinder;

/**
 * Binds the reset-password screen. Only the return button is kept; the included content is checked
 * but not bound.
 */
public final class ResetPasswordBinding extends ReturnToLoginBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_reset_password, 3);
        sparseIntArray.put(R.id.trainigymLabel, 4);
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View view) {
        // The check sits inside the this(...) argument because the delegating call must come
        // first. A broken include therefore fails before the base constructor runs.
        this(bindingComponent, view, checkContent(ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds)));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (CustomButton) bindings[2]);
        this.returnButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Fails when the included content layout lacks one of its required views
    private static Object[] checkContent(Object[] bindings) {
        // Slot 3 is the included content. When it is absent, no check runs.
        Object content = bindings[3];
        if (content != null) {
            View contentView = (View) content;
            // missingId moves ahead of each lookup, so the exception names the first view not
            // found.
            int missingId = R.id.constraintLayout2;
            if ((ConstraintLayout) ViewBinder.findChildViewById(R.id.constraintLayout2, contentView) != null) {
                missingId = R.id.et_login_email_reset;
                if ((TextInputEditText) ViewBinder.findChildViewById(R.id.et_login_email_reset, contentView) != null) {
                    missingId = R.id.et_login_email_reset_layout;
                    if ((TextInputLayout) ViewBinder.findChildViewById(R.id.et_login_email_reset_layout, contentView) != null) {
                        missingId = R.id.header_component;
                        if ((HeaderDoubleText) ViewBinder.findChildViewById(R.id.header_component, contentView) != null) {
                            missingId = R.id.toolbar_component;
                            if ((ToolbarComponent) ViewBinder.findChildViewById(R.id.toolbar_component, contentView) != null) {
                                missingId = R.id.tv_login_reset_message;
                                if ((TextView) ViewBinder.findChildViewById(R.id.tv_login_reset_message, contentView) != null) {
                                    // Returns the same array unchanged; the checks have no other
                                    // effect.
                                    return bindings;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = contentView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return bindings;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // No setter in this class sets bit 0 or 1, so only bit 2 from invalidateAll triggers these
        // steps, and then both run.
        if ((flags & 6) != 0)
            this.returnButton.setTextColor(0);
        if ((flags & 5) != 0)
            AttrStyleables.styleButton(this.returnButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls in both masks used by executeBindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }
}
