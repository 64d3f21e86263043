package rating

import dialogs.CloseableDialogFragment

/** The rating request; Close dismisses it. */
class RatingDialogFragment : CloseableDialogFragment(27)
