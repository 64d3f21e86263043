/*
 * Binds the reset-password screen. It maps the views into slots, checks that the included content
 * view has every required child, and colors the inherited return button. setColor and setTint set
 * bits 0 and 1 of dirtyFlags, and invalidateAll sets bit 2. executeBindings clears the flags under
 * the lock and applies the flagged styles to the button.
 */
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

import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;

import styling.ButtonUtils;
import androidx.viewbinding.ViewBindings;

public final class ResetPasswordBinding extends ReturnToLoginBinding {

    /**
     * Slot 3 is the included content view and slot 4 the label. Slots 0 to 2 are the root, the
     * ConstraintLayout and the return button.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_reset_password, 3);
        sparseIntArray.put(R.id.trainigymLabel, 4);
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View view) {
        // checkContent runs on the mapped array before delegating, because a this(...) call must
        // come first and cannot be preceded by a statement.
        this(bindingComponent, view, checkContent(ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds)));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Only the return button goes to the superclass; the content's children are checked but
        // not kept.
        super(bindingComponent, view, (CustomButton) bindings[2]);
        this.returnButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Fails when the included content layout lacks one of its required views
    private static Object[] checkContent(Object[] bindings) {
        Object content = bindings[3];
        // A null content slot skips every check, and the array is returned unchanged at the end.
        if (content != null) {
            View contentView = (View) content;
            // missingId tracks the id being looked up, so a failed check names that view. For
            // example, if the layout and the email field exist but the email layout does not, the
            // message names et_login_email_reset_layout.
            int missingId = R.id.constraintLayout2;
            if ((ConstraintLayout) ViewBindings.findChildViewById(contentView, R.id.constraintLayout2) != null) {
                missingId = R.id.et_login_email_reset;
                if ((TextInputEditText) ViewBindings.findChildViewById(contentView, R.id.et_login_email_reset) != null) {
                    missingId = R.id.et_login_email_reset_layout;
                    if ((TextInputLayout) ViewBindings.findChildViewById(contentView, R.id.et_login_email_reset_layout) != null) {
                        missingId = R.id.header_component;
                        if ((HeaderDoubleText) ViewBindings.findChildViewById(contentView, R.id.header_component) != null) {
                            missingId = R.id.toolbar_component;
                            if ((ToolbarComponent) ViewBindings.findChildViewById(contentView, R.id.toolbar_component) != null) {
                                missingId = R.id.tv_login_reset_message;
                                if ((TextView) ViewBindings.findChildViewById(contentView, R.id.tv_login_reset_message) != null) {
                                    // All six children were found, so the same array is passed on.
                                    return bindings;
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the id into its full resource name for the message.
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
        // Bit 0: color, bit 1: tint, bit 2: full rebind
        if ((flags & 6) != 0)
            ButtonUtils.applySecondaryColor(this.returnButton, this.tint);
        if ((flags & 5) != 0)
            ButtonUtils.applyPrimaryColor(this.returnButton, this.color);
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
            // Assigns rather than ORs, replacing any pending bits with the full-rebind bit.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setColor(int color) {
        // The value is stored before its bit is set, so the rebind reads it.
        this.color = color;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers of BR.color; requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.color);
        requestRebind();
    }

    @Override
    public final void setTint(int tint) {
        // Same order as setColor, using bit 1 and BR.tint.
        this.tint = tint;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.tint);
        requestRebind();
    }
}
