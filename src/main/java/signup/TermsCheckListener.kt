package signup

import com.zalnerix.login.fragment.TermsConditionsFragment

/** The terms switch: the accept button is enabled while the terms are accepted. */
class TermsCheckListener(private val fragment: TermsConditionsFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        fragment.binding.acceptButton.isEnabled = checked
    }
}
