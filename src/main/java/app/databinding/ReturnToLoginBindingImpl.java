/*
 * Binds the return-to-login layout and keeps the return button's primary and secondary colours in
 * step with color and tint. Each setter stores a value, marks its bit and requests a rebind.
 * executeBindings swaps the flags for zero under the lock and reruns each colour whose own bit, or
 * the full-rebind bit, was set.
 */
package app.databinding;

import styling.ButtonUtils;

import android.util.SparseIntArray;
import android.view.View;

import com.proyecto.maisqueauga.BR;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public final class ReturnToLoginBindingImpl extends ReturnToLoginBinding {

    /**
     * Slots 2 to 6 come from these ids. Slot 0 is the root and slot 1 the return button, so
     * mapBindings needs 7 slots.
     */
    public static final SparseIntArray VIEWS_BY_ID;
    /**
     * Bit 1 means color, bit 2 means tint, bit 4 means full rebind.
     */
    public long dirtyFlags;

    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.toolbar_component, 2);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.header_component, 3);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.tv_login_msg_email_duplicate_detected, 4);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.btn_login_return_to_login, 5);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.trainigymLabel, 6);
    }

    public ReturnToLoginBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, VIEWS_BY_ID));
    }

    private ReturnToLoginBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {

        super(component, view, (CustomButton) boundViews[1]);

        // All bits stay set only until the invalidateAll call below replaces them with the single
        // full-rebind bit.
        this.dirtyFlags = -1L;
        this.returnButton.setTag(null);
        ((ConstraintLayout) boundViews[0]).setTag(null);

        view.setTag(com.proyecto.maisqueauga.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long update;
        synchronized (this) {
            update = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int color = this.color;
        int tint = this.tint;

        // Mask 5 joins color's bit 1 with the full-rebind bit 4. A tint-only change leaves the
        // flags at 2, and 2 & 5 = 0 skips this block.
        if ((update & 0x0005L) != 0L) {
            ButtonUtils.applyPrimaryColor(returnButton, color);
        }

        if ((update & 0x0006L) != 0L) {
            ButtonUtils.applySecondaryColor(returnButton, tint);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.color);
        requestRebind();
    }

    @Override
    public final void setTint(int tint) {
        this.tint = tint;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.tint);
        requestRebind();
    }
}
