/*
 * Binds the height step layout and pushes the color and tint fields onto the save button, the
 * progress bar and the title. The constructor pulls every view from one mapped array, then
 * invalidateAll marks everything dirty. Each setter marks its own bit and asks for a rebind, and
 * executeBindings applies only what the captured bits name. Here bit 1 is tint and bit 2 is color,
 * the reverse of the account selector, with bit 4 forcing both.
 */
package app.databinding;

import styling.ButtonUtils;

import android.util.SparseIntArray;

import com.proyecto.maisqueauga.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.customutils.CustomProgressBar;

public final class HeightFormBindingImpl extends HeightFormBinding {

    /**
     * Ids for slots 4 to 14. Slots 0 to 3 hold the root, the progress bar, the save button and the
     * title text, which the constructor reads by index.
     */
    public static final SparseIntArray VIEWS_BY_ID;
    public long dirtyFlags;

    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.toolbar_component, 4);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.header_component, 5);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.ly_height, 6);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.ly_imperial_height, 7);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.et_login_height_layout_feet, 8);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.et_login_height_feet, 9);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.et_login_height_layout_inches, 10);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.et_login_height_inches, 11);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.et_login_sign_up_height_layout, 12);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.et_login_sign_up_height, 13);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.trainigymLabel, 14);
    }

    public HeightFormBindingImpl(DataBindingComponent component, View view) {
        // 15 slots cover indices 0 through 14.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, VIEWS_BY_ID));
    }

    private HeightFormBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {

        // Slot order and argument order differ: the progress bar is slot 1 but the tenth argument,
        // and the feet layout at slot 8 is passed after the feet input at slot 9. Keep each cast
        // in line with its slot when the layout changes.
        super(component, view, (CustomButton) boundViews[2], (TextInputEditText) boundViews[9],
                (TextInputEditText) boundViews[11], (TextInputLayout) boundViews[8], (TextInputLayout) boundViews[10],
                (TextInputEditText) boundViews[13], (TextInputLayout) boundViews[12], (HeaderDoubleText) boundViews[5],
                (LinearLayout) boundViews[7], (CustomProgressBar) boundViews[1], (TextView) boundViews[3]);

        this.dirtyFlags = -1L;
        this.saveButton.setTag(null);
        ((ConstraintLayout) boundViews[0]).setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);

        view.setTag(com.proyecto.maisqueauga.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long update;
        // Reading and clearing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            update = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int tint = this.tint;
        int color = this.color;

        // Mask 6 is color's bit 2 plus bit 4. setColor alone leaves the flags at 2, so 2 & 6 = 2
        // runs this block, while 2 & 5 = 0 skips the tint block.
        if ((update & 0x0006L) != 0L) {
            ButtonUtils.applyPrimaryColor(saveButton, color);
            progressBar.setCustomColor(color);
            progressBar.applyTint();
            titleText.setTextColor(color);
        }

        if ((update & 0x0005L) != 0L) {
            ButtonUtils.applySecondaryColor(saveButton, tint);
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
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.color);
        requestRebind();
    }

    @Override
    public final void setTint(int tint) {
        this.tint = tint;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.tint);
        requestRebind();
    }
}
