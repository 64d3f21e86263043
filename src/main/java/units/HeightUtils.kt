package units

import java.math.BigDecimal
import java.math.RoundingMode

/** Heights between centimetres and feet. */
object HeightUtils {
    /** The height in whole feet and inches, written as feet + inches / 100: 170 cm, 5 ft 7 in, is 5.07. */
    fun toFeet(cm: Double): Double {
        val inches = Math.round(cm / 2.54).toInt()
        return inches / 12 + inches % 12 / 100.0
    }

    /** Centimetres of a height in (decimal) feet. */
    fun toCm(feet: Double) = feet * 30.48

    fun roundTo(value: Double, decimals: Int) = BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /** With two decimals, in the device's locale, so that 6 ft 10 in shows as 6.10. */
    fun toDisplayString(value: Double) = String.format("%.2f", value)
}
