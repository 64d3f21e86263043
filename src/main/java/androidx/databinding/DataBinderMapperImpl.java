/*
 * Maps an inflated layout root to its binding class. It reads the resource name of the layout id,
 * checks that the root's tag names that layout with the _0 suffix, and then switches on the name
 * to construct the matching binding with the given component. Layouts that are not in the switch
 * get null, which leaves the caller without a binding for them.
 */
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
import app.settings.binding.DataAccessSettingsBinding;
import app.settings.binding.DeleteAccountBinding;
import app.settings.binding.NotificationsBinding;
import app.settings.binding.SettingsBinding;
import app.settings.binding.SettingsDataDownloadBinding;
import app.settings.binding.TextFieldsBinding;

/**
 * The app's layout-to-binding table (what the data-binding compiler would generate): a row for
 * each layout with a binding class. DataBindingUtil creates the binding of an inflated root here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        // getResourceEntryName throws Resources.NotFoundException when layoutId is not a resource,
        // before any other check runs.
        String layout = root.getResources().getResourceEntryName(layoutId);
        // The tag check rejects a root inflated from another layout. For example, the
        // fragment_login id needs the root tagged layout/fragment_login_0; a root tagged
        // layout/fragment_sign_up_0, or one with no tag at all, throws here.
        if (!("layout/" + layout + "_0").equals(root.getTag())) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + root.getTag());
        }
        // Each case must use the layout's file name exactly; a layout renamed without updating its
        // case falls through to default.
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
            case "fragment_data_access_settings":
                return new DataAccessSettingsBinding(component, root);
            case "fragment_data_download":
                return new SettingsDataDownloadBinding(component, root);
            case "fragment_delete_account":
                return new DeleteAccountBinding(component, root);
            case "fragment_notifications_settings":
                return new NotificationsBinding(component, root);
            case "fragment_personal_information":
                return new TextFieldsBinding(component, root);
            case "fragment_settings":
                return new SettingsBinding(component, root);
            // Returning null instead of throwing lets an unlisted layout pass through, so callers
            // must handle a null binding.
            default:
                return null;
        }
    }
}
