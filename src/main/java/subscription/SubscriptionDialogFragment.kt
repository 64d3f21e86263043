package subscription

import dialogs.CloseableDialogFragment

/** The subscription notice; Close dismisses it (listeners.ClickDispatcher kind 25, inline). */
class SubscriptionDialogFragment : CloseableDialogFragment()
