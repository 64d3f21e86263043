/*
 * Declares the account selector screen's binding: a continue button, the account list and two
 * colour ints. AccountSelectorBindingImpl writes color and tint in its setters and later applies
 * both to the button, while the list is only held here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnerix.common.customutils.CustomButton;

public abstract class AccountSelectorBinding extends ViewDataBinding {

    public int color;
    public int tint;

    public final CustomButton continueButton;
    public final RecyclerView accountList;

    public AccountSelectorBinding(Object bindingComponent, View view, CustomButton continueButton, RecyclerView accountList) {
        super(bindingComponent, view, 0);
        this.continueButton = continueButton;
        this.accountList = accountList;
    }

    public abstract void setColor(int color);

    public abstract void setTint(int tint);
}
