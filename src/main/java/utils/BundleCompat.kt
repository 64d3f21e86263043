package utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** The Parcelable under key, read with the typed call where the platform has it. */
fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(key, clazz)
    else @Suppress("DEPRECATION") bundle.getParcelable<T>(key)
