package utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Unit conversions and the rounding the health screens show their numbers with. */
object NumberUtils {
    fun toDisplayText(value: Double) = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()

    fun roundTo(value: Double, decimals: Int) = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    fun roundFloat(decimals: Int, value: Double) = roundTo(value, decimals)

    fun kgToLbs(kg: Double) = kg / 0.45359237
}
