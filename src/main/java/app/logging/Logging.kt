package app.logging

import android.util.Log

/** Reports an error that the screen got past, with [values] that tell its case. */
fun recordException(e: Throwable, values: Map<String, String>) {
    Log.e("recordException", values.toString(), e)
}
