/*
 * Binds the terms content layout and colours both switches from one switchState value.
 * setSwitchState stores the value, marks bit 1 and requests a rebind, while invalidateAll marks
 * bit 2. executeBindings takes the flags under the lock and, when either bit is present, passes
 * the state to both switches. When nested in TermsConditionsBindingImpl, the outer binding's
 * executeBindingsOn and invalidateAll drive these calls.
 */
package app.databinding;

import android.util.SparseIntArray;

import com.proyecto.maisqueauga.BR;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomCompactSwitch;
import com.zalnerix.common.ui.ToolbarComponent;

public final class TermsContentBindingImpl extends TermsContentBinding {

    /**
     * Slots 3 to 10 come from these ids. Slots 0 to 2 hold the root and the two switches, which
     * the constructor reads by index.
     */
    public static final SparseIntArray VIEWS_BY_ID;
    public long dirtyFlags;

    static {

        VIEWS_BY_ID = new SparseIntArray();

        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.app_bar_layout, 3);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.toolbarComponent, 4);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.header_component, 5);

        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.tv_login_text_terms_conditions_push_email_title, 6);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.tv_login_text_terms_conditions_push_email_message, 7);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.tv_login_text_terms_conditions_general_title, 8);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.tv_login_text_terms_conditions_general_message, 9);
        VIEWS_BY_ID.put(com.proyecto.maisqueauga.R.id.web_view_terms_conditions, 10);
    }

    public TermsContentBindingImpl(DataBindingComponent component, View view) {
        // 11 slots, one more than the highest index, 10 (webView).
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, VIEWS_BY_ID));
    }

    private TermsContentBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {

        // The slots cross over: firstSwitch comes from slot 2 and secondSwitch from slot 1, and
        // the header, toolbar and body text sit at slots 5, 4 and 9.
        super(component, view, (HeaderDoubleText) boundViews[5], (CustomCompactSwitch) boundViews[2],
                (CustomCompactSwitch) boundViews[1], (ToolbarComponent) boundViews[4], (AppCompatTextView) boundViews[9], (WebView) boundViews[10]);

        this.dirtyFlags = -1L;
        ((CoordinatorLayout) boundViews[0]).setTag(null);
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);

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

        int selected = this.switchState;

        // Mask 3 covers both bits. The flags are 1 after setSwitchState and 2 after invalidateAll,
        // and either way both switches get the same state.
        if ((update & 0x0003L) != 0L) {
            firstSwitch.setCustomSwitchColor(selected);
            secondSwitch.setCustomSwitchColor(selected);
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
            // The full rebind is bit 2 here, since the only property uses bit 1.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setSwitchState(int selected) {

        this.switchState = selected;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(BR.switchState);
        requestRebind();
    }
}
