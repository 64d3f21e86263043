package booking

import component.ComponentClickListener

/** The home's entry to booking; taps go to [listener]. */
class BookingComponent(@JvmField val listener: ComponentClickListener)
