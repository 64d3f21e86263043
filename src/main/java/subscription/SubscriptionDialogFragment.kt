package subscription

import dialogs.CloseableDialogFragment

/** The subscription notice; Close dismisses it. */
class SubscriptionDialogFragment : CloseableDialogFragment(25)
