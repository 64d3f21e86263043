/*
 * Binds the login screen: it maps the views into slots, hands the button, both text fields, the
 * root and the message text to LoginFormBaseBinding, and applies the two colors. Setters set bit 0
 * or 1 of dirtyFlags, and invalidateAll sets bit 4. executeBindings clears the flags under the
 * lock, then colors the button and, for the primary color, the message text as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.customutils.CustomButton;

import styling.ButtonUtils;

public final class LoginBinding extends LoginFormBaseBinding {

    /**
     * Slots 0 to 2 are the root CoordinatorLayout, the button and the message text; slots 3 to 7
     * are listed here.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.et_login_username_layout, 3);
        sparseIntArray.put(R.id.et_login_username, 4);
        sparseIntArray.put(R.id.et_login_password_layout, 5);
        sparseIntArray.put(R.id.et_login_password, 6);
        sparseIntArray.put(R.id.trainigymLabel, 7);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots cover indexes 0 through 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The password field is slot 6 and the username field is slot 4. They are passed in that
        // order because the superclass constructor takes the password before the username.
        super(bindingComponent, view, (CustomButton) bindings[1], (TextInputEditText) bindings[6], (TextInputEditText) bindings[4], (CoordinatorLayout) bindings[0], (TextView) bindings[2]);
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int primary = this.primaryColor;
        int secondary = this.secondaryColor;
        // Bit 0: primary color, bit 1: secondary color, bit 2: full rebind
        boolean primaryChanged = (flags & 5) != 0;
        boolean secondaryChanged = (flags & 6) != 0;
        if (primaryChanged) {
            ButtonUtils.applyPrimaryColor(this.button, primary);
            // The message text shares the primary color with the button.
            this.messageText.setTextColor(primary);
        }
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
            // Assigns rather than ORs, so pending color bits are dropped in favor of the
            // full-rebind bit.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }


    @Override
    public final void setPrimaryColor(int color) {
        // The value is stored before its bit, and the bit before the rebind request, so the next
        // pass reads the new color.
        this.primaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.primaryColor);
        requestRebind();
    }


    @Override
    public final void setSecondaryColor(int color) {
        this.secondaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.secondaryColor);
        requestRebind();
    }
}
