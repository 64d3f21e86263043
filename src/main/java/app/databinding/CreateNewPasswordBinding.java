/*
 * Binds the create-new-password screen. It maps the layout's views into slots, turns the included
 * content view into a ToolbarFormBinding and fails when that content lacks a required child. It
 * also applies primary and secondary colors to the button. The two color setters set bits 0 and 1
 * of dirtyFlags, and invalidateAll sets bit 2. executeBindings clears the flags under the lock and
 * restyles the button for whichever colors are flagged.
 */
package app.databinding;

import android.util.SparseIntArray;

import com.proyecto.maisqueauga.BR;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.ui.ToolbarComponent;

import styling.ButtonUtils;
import androidx.viewbinding.ViewBindings;

public final class CreateNewPasswordBinding extends ButtonFormBaseBinding {

    /**
     * Slots 0 to 2 are the root, the ConstraintLayout and the button. Slot 3 holds the included
     * content view, which bindContent turns into a ToolbarFormBinding.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * The -1 start value is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.content_create_new_password, 3);
        sparseIntArray.put(R.id.trainigymLabel, 4);
    }

    public CreateNewPasswordBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots cover indexes 0 through 4, the highest being the label at slot 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds));
    }

    private CreateNewPasswordBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // bindContent runs inside the super call, so a missing child view throws before any field
        // of this binding is set.
        super(bindingComponent, view, (CustomButton) bindings[2], bindContent(bindings[3]));
        this.button.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit so the first pass applies both colors.
        invalidateAll();
    }

    // Binds the included content layout; fails when one of its required views is missing
    private static ToolbarFormBinding bindContent(Object content) {
        // With no content view the form field stays null and no check is done.
        if (content == null) {
            return null;
        }
        View contentView = (View) content;
        // missingId always holds the id being looked up at that moment. If, for example, the
        // new-password field is found but its layout is not, the exception names
        // et_login_new_password_layout.
        int missingId = R.id.et_login_new_password;
        TextInputEditText newPasswordField = (TextInputEditText) ViewBindings.findChildViewById(contentView, R.id.et_login_new_password);
        if (newPasswordField != null) {
            missingId = R.id.et_login_new_password_layout;
            TextInputLayout newPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(contentView, R.id.et_login_new_password_layout);
            if (newPasswordLayout != null) {
                missingId = R.id.et_login_repeat_new_password;
                TextInputEditText repeatPasswordField = (TextInputEditText) ViewBindings.findChildViewById(contentView, R.id.et_login_repeat_new_password);
                if (repeatPasswordField != null) {
                    missingId = R.id.et_login_repeat_new_password_layout;
                    TextInputLayout repeatPasswordLayout = (TextInputLayout) ViewBindings.findChildViewById(contentView, R.id.et_login_repeat_new_password_layout);
                    if (repeatPasswordLayout != null) {
                        missingId = R.id.headerComponent;
                        HeaderDoubleText header = (HeaderDoubleText) ViewBindings.findChildViewById(contentView, R.id.headerComponent);
                        if (header != null) {
                            missingId = R.id.scrollView;
                            // The scroll view is only checked for presence and is not passed to
                            // ToolbarFormBinding.
                            if ((NestedScrollView) ViewBindings.findChildViewById(contentView, R.id.scrollView) != null) {
                                missingId = R.id.toolbar_component;
                                ToolbarComponent toolbar = (ToolbarComponent) ViewBindings.findChildViewById(contentView, R.id.toolbar_component);
                                if (toolbar != null) {
                                    missingId = R.id.tv_login_create_new_password_desciption;
                                    // The description text is likewise only required to exist, not
                                    // kept.
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(contentView, R.id.tv_login_create_new_password_desciption) != null) {
                                        // Seven of the looked-up views go to ToolbarFormBinding,
                                        // with the content view cast to RelativeLayout as its
                                        // root.
                                        return new ToolbarFormBinding((RelativeLayout) contentView, newPasswordField, newPasswordLayout, repeatPasswordField, repeatPasswordLayout, header, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The colors are read after the flags are cleared, so a setter that lands later still
        // leaves a bit for the next pass.
        int primary = this.primaryColor;
        int secondary = this.secondaryColor;
        // Bit 0: primary color, bit 1: secondary color, bit 2: full rebind
        boolean primaryChanged = (flags & 5) != 0;
        boolean secondaryChanged = (flags & 6) != 0;
        // The primary color is applied before the secondary one, so the secondary styling is
        // applied last when both are flagged.
        if (primaryChanged)
            ButtonUtils.applyPrimaryColor(this.button, primary);

        if (secondaryChanged)
            ButtonUtils.applySecondaryColor(this.button, secondary);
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
            // Assigns rather than ORs, so any pending color bits are replaced by the full-rebind
            // bit, which covers both colors.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }


    @Override
    public final void setPrimaryColor(int color) {
        // The field is stored before its bit is set, so the scheduled executeBindings sees the new
        // color.
        this.primaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers of BR.primaryColor; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.primaryColor);
        requestRebind();
    }


    @Override
    public final void setSecondaryColor(int color) {
        // Same order as setPrimaryColor, using bit 1 and BR.secondaryColor.
        this.secondaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.secondaryColor);
        requestRebind();
    }
}
