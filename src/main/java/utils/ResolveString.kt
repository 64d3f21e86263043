package utils

import android.content.Context

/** The string resource [id] in this context's language. */
fun Context.resolveString(id: Int): String = getString(id)
