package com.zalnerix.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R

/** The maker's label at the foot of a screen: the app's name, centred. */
class TrainigymLabel(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        text = context.getString(R.string.app_name)
        setTextColor(ContextCompat.getColor(context, R.color.text_gray_2))
    }
}
