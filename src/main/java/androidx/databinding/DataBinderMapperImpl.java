package androidx.databinding;

import android.view.View;

import app.databinding.AccountItemBindingImpl;
import app.databinding.AccountSelectorBindingImpl;
import app.databinding.LoginBinding;

/**
 * The app's layout-to-binding table (what the data-binding compiler would generate): a row for
 * each layout with a binding class. DataBindingUtil creates the binding of an inflated root here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        String layout = root.getResources().getResourceEntryName(layoutId);
        if (!("layout/" + layout + "_0").equals(root.getTag())) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + root.getTag());
        }
        switch (layout) {
            case "fragment_account_selector":
                return new AccountSelectorBindingImpl(component, root);
            case "fragment_login":
                return new LoginBinding(component, root);
            case "item_account_selector":
                return new AccountItemBindingImpl(component, root);
            default:
                return null;
        }
    }
}
