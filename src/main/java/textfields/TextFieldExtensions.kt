package textfields

import com.google.android.material.textfield.TextInputEditText

/** The number of characters typed in the field. */
fun TextInputEditText.textLength(): Int = text?.length ?: 0
