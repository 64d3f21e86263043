package progress

import component.ComponentClickListener

/** The home's entry to the member's progress; taps go to [listener]. */
class ProgressComponent(@JvmField val listener: ComponentClickListener)
