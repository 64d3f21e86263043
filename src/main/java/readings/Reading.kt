package readings

import bands.ColorBand

/** A health measurement, its gauge's range and the coloured bands of that range. */
class Reading(@JvmField val value: Float, val bounds: ClosedRange<Float>, val bands: List<ColorBand>)
