/*
 * Binds the verify email layout and keeps the title's text colour equal to the color field.
 * setColor stores the value, marks bit 1 and requests a rebind, and invalidateAll marks bit 4.
 * executeBindings takes and clears the flags under the lock, then applies the colour when either
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;

import com.proyecto.maisqueauga.BR;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.ui.ToolbarComponent;

public final class VerifyEmailBindingImpl extends VerifyEmailBinding {

    /**
     * Slots 2 to 7 come from these ids. Slot 0 is the root and slot 1 the title, giving the 8
     * slots that mapBindings allocates.
     */
    public static final SparseIntArray VIEWS_BY_ID;
    public long dirtyFlags;

    static {

        VIEWS_BY_ID = new SparseIntArray();

        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.toolbar_component, 2);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.header_component, 3);

        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.tv_login_verify_email_msg_1, 4);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.tv_login_verify_email_msg_2, 5);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.tv_login_verify_email_msg_3, 6);

        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.trainigymLabel, 7);
    }

    public VerifyEmailBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, VIEWS_BY_ID));
    }

    private VerifyEmailBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {

        // The toolbar is slot 2 and the header slot 3, though the constructor takes the header
        // first.
        super(component, view, (TextView) boundViews[1], (HeaderDoubleText) boundViews[3], (ToolbarComponent) boundViews[2],
                (TextView) boundViews[4], (TextView) boundViews[5], (TextView) boundViews[6]);

        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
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

        // Mask 5 is bit 1 plus bit 4. Flags of 1 after setColor or 4 after invalidateAll both
        // pass, and 0 skips the block.
        if ((update & 0x0005L) != 0L) {
            titleText.setTextColor(color);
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
    }
}
