/*
 * Binds the sign-up screen. It maps about two dozen views into slots, hands them to
 * SignUpFormBaseBinding, and colors the button and the progress bar. setPrimaryColor and
 * setSecondaryColor set bits 0 and 1 of dirtyFlags, and invalidateAll sets bit 2. executeBindings
 * clears the flags under the lock, applies the secondary color to the button, then applies the
 * primary color to the button and tints the progress bar.
 */
package app.databinding;

import android.util.SparseIntArray;

import com.proyecto.maisqueauga.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.customutils.CustomButton;

import styling.ButtonUtils;
import theming.AttrStyleables;

public final class SignUpBinding extends SignUpFormBaseBinding {

    /**
     * Slots 3 to 24 are listed here. Slots 0 to 2 are the root CoordinatorLayout, the progress bar
     * and the button.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * The -1 start value is replaced by 4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.frame_loading, 3);
        sparseIntArray.put(R.id.frame_content, 4);
        sparseIntArray.put(R.id.spinner_sign_up_dropdown, 5);
        sparseIntArray.put(R.id.spinner_sign_up, 6);
        sparseIntArray.put(R.id.et_login_sign_up_name_layout, 7);
        sparseIntArray.put(R.id.et_login_sign_up_name, 8);
        sparseIntArray.put(R.id.et_login_sign_up_lastname_layout, 9);
        sparseIntArray.put(R.id.et_login_sign_up_lastname, 10);
        sparseIntArray.put(R.id.et_login_sign_up_nif_layout, 11);
        sparseIntArray.put(R.id.et_login_sign_up_nif, 12);
        sparseIntArray.put(R.id.et_login_sign_up_direction_layout, 13);
        sparseIntArray.put(R.id.et_login_sign_up_direction, 14);
        sparseIntArray.put(R.id.et_login_sign_up_country_code_layout, 15);
        sparseIntArray.put(R.id.et_login_sign_up_country_code, 16);
        sparseIntArray.put(R.id.et_login_sign_up_number_phone_layout, 17);
        sparseIntArray.put(R.id.et_login_sign_up_number_phone, 18);
        sparseIntArray.put(R.id.et_login_sign_up_email_layout, 19);
        sparseIntArray.put(R.id.et_login_sign_up_email, 20);
        sparseIntArray.put(R.id.et_login_sign_up_pass_layout, 21);
        sparseIntArray.put(R.id.et_login_sign_up_pass, 22);
        sparseIntArray.put(R.id.tv_login_description_pass, 23);
        sparseIntArray.put(R.id.trainigymLabel, 24);
    }

    public SignUpBinding(DataBindingComponent bindingComponent, View view) {
        // Twenty-five slots cover indexes 0 through 24.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, viewsWithIds));
    }

    private SignUpBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot index matches the id the static block gave it, so slot 16 is the country code
        // field and slot 23 the password description. The arguments follow the parameter order of
        // SignUpFormBaseBinding, not the slot order.
        super(bindingComponent, view, (CustomButton) bindings[2], (TextInputEditText) bindings[16], (TextInputEditText) bindings[14], (TextInputLayout) bindings[13], (TextInputEditText) bindings[20], (TextInputLayout) bindings[19], (TextInputEditText) bindings[10], (TextInputEditText) bindings[8], (TextInputEditText) bindings[12], (TextInputLayout) bindings[11], (TextInputEditText) bindings[18], (TextInputEditText) bindings[22], (TextInputLayout) bindings[21], (LinearLayout) bindings[4], (FrameLayout) bindings[3], (ProgressBar) bindings[1], (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (TextView) bindings[23]);
        // Only the button, the root and the progress bar have their tags cleared; slots 0 to 2 are
        // exactly those views.
        this.button.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit so both colors are applied on the first pass.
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
        boolean secondaryChanged = (flags & 6) != 0;
        boolean primaryChanged = (flags & 5) != 0;
        // Unlike the login and password screens, the secondary color is applied before the primary
        // one.
        if (secondaryChanged)
            ButtonUtils.applySecondaryColor(this.button, secondary);

        if (primaryChanged) {
            CustomButton customButton = this.button;
            ButtonUtils.applyPrimaryColor(customButton, primary);
            // The progress bar is tinted with the same primary color as the button.
            AttrStyleables.tintProgressBar(this.progressBar, primary);
        }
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
            // Assigns rather than ORs, so pending color bits give way to the full-rebind bit.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }


    @Override
    public final void setPrimaryColor(int color) {
        // The color is stored before its bit is set, so the scheduled rebind reads it.
        this.primaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers of BR.primaryColor before the rebind is requested.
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
