/*
 * Binds the sign-up gender step. The two colour setters store a value, mark a dirty bit and
 * request a rebind; executeBindings later applies only what the bits say changed. The constructor
 * maps the views and starts with a full rebind, so both colours are applied on the first pass, as
 * 0 if not yet set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.proyecto.maisqueauga.BR;
import com.proyecto.maisqueauga.R;
import com.zalnerix.common.component.HeaderDoubleText;
import com.zalnerix.common.customutils.CustomButton;
import com.zalnerix.common.customutils.CustomProgressBar;
import com.zalnerix.common.ui.ToolbarComponent;

import styling.ButtonUtils;

/**
 * Binds the gender step of the sign-up: the progress bar and the continue button take the primary
 * colour, the button's text the secondary one.
 */
public final class FragmentStepsGenderBinding extends ViewDataBinding {

    /**
     * Slots 3 to 6 come from these ids. Slots 0 to 2 (the root, the progress bar and the button)
     * are found by their binding tags, which the constructor then clears.
     */
    public static final SparseIntArray viewsWithIds;

    public final CustomProgressBar progressBar;
    public final CustomButton continueButton;
    public final ToolbarComponent toolbar;
    public final HeaderDoubleText header;
    public final TextView firstOption;
    public final TextView secondOption;

    private int primaryColor;
    private int secondaryColor;
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar_component, 3);
        viewsWithIds.put(R.id.header_component, 4);
        viewsWithIds.put(R.id.tv_gender_first_option, 5);
        viewsWithIds.put(R.id.tv_gender_second_option, 6);
    }

    public FragmentStepsGenderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewsWithIds));
    }

    private FragmentStepsGenderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The final 0 is the count of observed local fields; this binding observes none.
        super(bindingComponent, view, 0);
        this.progressBar = (CustomProgressBar) bindings[1];
        this.continueButton = (CustomButton) bindings[2];
        this.toolbar = (ToolbarComponent) bindings[3];
        this.header = (HeaderDoubleText) bindings[4];
        this.firstOption = (TextView) bindings[5];
        this.secondOption = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.continueButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentStepsGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_steps_gender, parent, attachToParent);
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 0: primary color, bit 1: secondary color, bit 2: full rebind
        if ((flags & 5) != 0) {
            // Mask 5 is bits 0 and 2, a primary colour change or a full rebind; for example, after
            // setSecondaryColor alone flags is 2 and this block is skipped.
            ButtonUtils.applyPrimaryColor(this.continueButton, this.primaryColor);
            this.progressBar.setCustomColor(this.primaryColor);
            this.progressBar.applyTint();
        }
        // Mask 6 is bits 1 and 2, so the secondary colour is applied on its own change or on a
        // full rebind.
        if ((flags & 6) != 0)
            ButtonUtils.applySecondaryColor(this.continueButton, this.secondaryColor);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs the full-rebind bit; masks 5 and 6 both include it, so both
            // colour blocks run on the next pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int color) {
        // The value is stored before the bit, so an executeBindings that sees the bit also sees
        // the colour.
        this.primaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.primaryColor);
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // called in a row share one pass.
        requestRebind();
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(int color) {
        this.secondaryColor = color;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.secondaryColor);
        requestRebind();
    }
}
