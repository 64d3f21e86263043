/*
 * Binds the terms screen and nests the terms content binding inside it. The outer binding applies
 * color and tint to the accept button, and every executeBindings pass then runs the included
 * binding. invalidateAll and hasPendingBindings also reach into the included binding. Bits here
 * sit one place higher than in the other screens: 2 is color, 4 is tint and 8 is the full rebind.
 */
package app.databinding;

import styling.ButtonUtils;

import android.util.SparseIntArray;

import com.proyecto.maisqueauga.BR;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.customutils.CustomButton;

public final class TermsConditionsBindingImpl extends TermsConditionsBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray VIEWS_BY_ID;
    public long mDirtyFlags;

    static {

        // Four slots, matching the mapBindings count. Inside the root (slot 0), the include named
        // content_terms_conditions is inflated from that layout as a binding into slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[] {"content_terms_conditions"}, new int[] {2},
                new int[]{com.proyecto.maisqueauga.R.layout.content_terms_conditions});

        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.layout_buttons, 3);
    }

    public TermsConditionsBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, VIEWS_BY_ID));
    }

    private TermsConditionsBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {

        super(component, view, (CustomButton) boundViews[1], (TermsContentBinding) boundViews[2]);

        this.mDirtyFlags = -1L;
        this.acceptButton.setTag(null);

        ViewDataBinding binding = this.contentBinding;
        if (binding != null) {
            // Registering this binding as the container routes the included binding's rebind
            // requests through this one.
            setContainedBinding(binding);
        }

        ((ConstraintLayout) boundViews[0]).setTag(null);
        view.setTag(com.proyecto.maisqueauga.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long update;
        synchronized (this) {
            update = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int color = this.color;
        int tint = this.tint;

        // Mask 0xa is color's bit 2 plus bit 8. setTint alone leaves the flags at 4, so 4 & 0xa =
        // 0 skips this block, while 4 & 0xc = 4 reapplies the secondary colour.
        if ((update & 0x000aL) != 0L) {
            ButtonUtils.applyPrimaryColor(acceptButton, color);
        }

        if ((update & 0x000cL) != 0L) {
            ButtonUtils.applySecondaryColor(acceptButton, tint);
        }

        ViewDataBinding binding = contentBinding;
        // Runs the included binding's pending work after the button colours, so one pass covers
        // both layouts.
        executeBindingsOn(binding);
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The outer flags can be zero while the included binding still has changes, so both are
        // checked.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        ViewDataBinding binding = contentBinding;
        // Invalidating the included binding as well means a full rebind of this screen also
        // redraws the content.
        binding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setColor(int value) {

        this.color = value;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.color);
        requestRebind();
    }

    @Override
    public final void setTint(int value) {

        this.tint = value;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(BR.tint);
        requestRebind();
    }
}
