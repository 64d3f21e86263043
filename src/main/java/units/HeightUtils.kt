package units

import java.math.BigDecimal
import java.math.RoundingMode

/** Heights between centimetres and feet. */
object HeightUtils {
    fun toFeet(cm: Double) = cm / 30.48

    fun toCm(feet: Double) = feet * 30.48

    fun roundTo(value: Double, decimals: Int) = BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    fun toDisplayString(value: Double) = value.toString()
}
