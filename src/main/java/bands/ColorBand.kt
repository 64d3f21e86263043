package bands

/** A part of a gauge's range and its colour resource (none: the danger colour). */
class ColorBand(@JvmField val bounds: ClosedRange<Float>, @JvmField val colorRes: Int?)
