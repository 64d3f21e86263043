package androidx.databinding;

import android.view.View;

import app.databinding.AccountItemBindingImpl;
import app.databinding.AccountSelectorBindingImpl;
import app.databinding.CreateNewPasswordBinding;
import app.databinding.FragmentStepsGenderBinding;
import app.databinding.HeightFormBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.ResetPasswordBinding;
import app.databinding.ReturnToLoginBindingImpl;
import app.databinding.SignUpBinding;
import app.databinding.TermsConditionsBindingImpl;
import app.databinding.TermsContentBindingImpl;
import app.databinding.VerifyEmailBindingImpl;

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
            case "content_terms_conditions":
                return new TermsContentBindingImpl(component, root);
            case "fragment_create_new_password":
                return new CreateNewPasswordBinding(component, root);
            case "fragment_reset_password":
                return new ResetPasswordBinding(component, root);
            case "fragment_return_to_login":
                return new ReturnToLoginBindingImpl(component, root);
            case "fragment_sign_up":
                return new SignUpBinding(component, root);
            case "fragment_steps_gender":
                return new FragmentStepsGenderBinding(component, root);
            case "fragment_steps_height":
                return new HeightFormBindingImpl(component, root);
            case "fragment_terms_conditions":
                return new TermsConditionsBindingImpl(component, root);
            case "fragment_verify_email":
                return new VerifyEmailBindingImpl(component, root);
            default:
                return null;
        }
    }
}
