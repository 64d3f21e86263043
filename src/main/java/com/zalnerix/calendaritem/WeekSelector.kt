package com.zalnerix.calendaritem

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners.ClickDispatcher
import java.text.DateFormat
import java.util.Calendar

/** Shows the day of [calendar]; a tap opens a date picker on it. */
class WeekSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    @JvmField
    var calendar: Calendar = Calendar.getInstance()

    init {
        text = DateFormat.getDateInstance().format(calendar.time)
        setOnClickListener(ClickDispatcher(0, this))
    }
}
