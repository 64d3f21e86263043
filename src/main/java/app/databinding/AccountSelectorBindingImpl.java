/*
 * Binds the account selector layout and keeps the continue button's two colours in step with the
 * color and tint fields. Each setter stores its value, marks a dirty bit and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and reapplies only the colours
 * whose bits are set. Bit 1 is color and bit 2 is tint, while bit 4, set by invalidateAll, forces
 * both.
 */
package app.databinding;

import styling.ButtonUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.proyecto.maisqueauga.BR;

import com.zalnerix.common.customutils.CustomButton;

public final class AccountSelectorBindingImpl extends AccountSelectorBinding {

    /**
     * Maps layout ids to slots in the mapped-views array. Slots 0 and 1 hold the root and the
     * continue button, so the ids start at slot 2.
     */
    public static final SparseIntArray VIEWS_BY_ID;
    public long dirtyFlags;

    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.rv_account_selector, 2);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.layout_button_account_selector, 3);
    }

    public AccountSelectorBindingImpl(DataBindingComponent component, View view) {
        // Four slots, one more than the highest index in VIEWS_BY_ID.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, VIEWS_BY_ID));
    }

    private AccountSelectorBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {

        super(component, view, (CustomButton) boundViews[1], (RecyclerView) boundViews[2]);

        // All bits start set, but the invalidateAll call below replaces them with the full-rebind
        // bit 4 alone.
        this.dirtyFlags = -1L;
        this.continueButton.setTag(null);
        ((CoordinatorLayout) boundViews[0]).setTag(null);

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

        int tint = this.tint;
        int color = this.color;

        // Mask 6 is tint's bit 2 plus bit 4. After setTint alone the flags are 2, so 2 & 6 = 2
        // reapplies the secondary colour, while 2 & 5 = 0 skips the primary.
        if ((update & 0x0006L) != 0L) {
            ButtonUtils.applySecondaryColor(continueButton, tint);
        }

        if ((update & 0x0005L) != 0L) {
            ButtonUtils.applyPrimaryColor(continueButton, color);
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
            dirtyFlags = 4L;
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
