package com.zalnerix.common.entities.uimodel.commons

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.proyecto.maisqueauga.R

/** A card of the satisfaction result screen: the id sent for it, its text and its face. */
enum class Satisfaction(val id: Int, @StringRes val resourceString: Int, @DrawableRes val resourceImage: Int) {
    VERY_EASY(1, R.string.txt_very_easy, R.drawable.ic_very_good),
    FINE(2, R.string.txt_fine, R.drawable.ic_fine),
    VERY_DIFFICULT(3, R.string.txt_very_difficult, R.drawable.ic_very_bad)
}
