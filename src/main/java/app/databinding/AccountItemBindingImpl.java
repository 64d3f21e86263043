/*
 * Binds one account list item: it maps the item's views into slots, keeps itself on the root view,
 * and tints the radio button with the selected-state color. Changes pass through the dirtyFlags
 * bitmask. setSelectedState sets bit 0 and invalidateAll sets the value 2. Each setter then
 * requests a rebind, and executeBindings takes and clears the flags under the lock before applying
 * the tint.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;

public final class AccountItemBindingImpl extends AccountItemBinding {

    /**
     * Maps layout ids to slot indexes in the bindings array. Slots 0 and 1 are not listed here;
     * the constructor reads them as the root ConstraintLayout and the radio button.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * The -1 start value never reaches executeBindings, because the constructor's invalidateAll
     * overwrites it with 2.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_login_account_selector, 2);
        sparseIntArray.put(R.id.tv_login_name_user_account_selector, 3);
        sparseIntArray.put(R.id.tv_login_name_center_account_selector, 4);
        sparseIntArray.put(R.id.separator_account_selector, 5);
        sparseIntArray.put(R.id.item_login_click_account_selector, 6);
    }

    public AccountItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots are needed because the highest index used, the click view, is 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewsWithIds));
    }

    private AccountItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast uses the slot that the static block gave that id, so slot 6 is the click view
        // and slot 3 is the user name text.
        super(bindingComponent, view, (View) bindings[6], (ShapeableImageView) bindings[2], (RadioButton) bindings[1], (View) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.radioButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty, so the first executeBindings applies the tint even if
        // setSelectedState is never called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Snapshotting and clearing under the lock means a setter running meanwhile leaves its
            // bit for the next pass instead of losing it.
            this.dirtyFlags = 0L;
        }
        int state = this.selectedState;
        // Bit 0: selected state changed, bit 1: full rebind; button tint needs API 21
        boolean tintChanged = (3 & flags) != 0 && ViewDataBinding.getBuildSdkInt() >= 21;
        if (tintChanged)
            this.radioButton.setButtonTintList(ColorStateList.valueOf(state));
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public final void setSelectedState(int selectedState) {
        // The field is written before the flag, so the rebind that follows reads the new value.
        this.selectedState = selectedState;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selectedState);
        requestRebind();
    }
}
