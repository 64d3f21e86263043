package rating

import dialogs.CloseableDialogFragment

/** The rating request; Close dismisses it (listeners.ClickDispatcher kind 27, inline). */
class RatingDialogFragment : CloseableDialogFragment()
