package gauge

import bands.ColorBand

/** What a health gauge draws: the value clamped into bounds, the raw value, its colour and bands. */
data class GaugeState(
    val value: Float,
    val rawValue: Float,
    val colorRes: Int,
    val segments: Int,
    val unit: String,
    val bands: List<ColorBand>,
    val bounds: ClosedRange<Float>
)
