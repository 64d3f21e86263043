package listeners

import android.widget.EditText

/** Reads the health fields: their length and their numbers, in the app's units (cm, kg). */
object ViewValidators {
    private const val CM_PER_INCH = 2.54
    private const val KG_PER_LB = 0.45359237

    fun textLength(editText: EditText) = editText.text.toString().trim().length

    /** The field's number, with either decimal mark; 0 when it holds none. */
    fun number(editText: EditText) = editText.text.toString().trim().replace(',', '.').toDoubleOrNull() ?: 0.0

    fun centimeters(editText: EditText) = number(editText).toInt()

    fun feetAndInchesToCm(feet: EditText, inches: EditText) =
        Math.round((number(feet) * 12 + number(inches)) * CM_PER_INCH).toInt()

    /** The field's weight in kg; in pounds when [imperial]. */
    fun kilograms(editText: EditText, imperial: Boolean) = number(editText) * if (imperial) KG_PER_LB else 1.0
}
