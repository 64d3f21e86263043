package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners.ClickDispatcher
import java.text.DateFormat
import java.util.Calendar

/** Shows the day of [calendar]; a tap opens a date picker on it, and the day picked becomes [calendar]. */
class WeekSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), DatePickerDialog.OnDateSetListener {
    @JvmField
    var calendar: Calendar = Calendar.getInstance()

    init {
        text = DateFormat.getDateInstance().format(calendar.time)
        setOnClickListener(ClickDispatcher(0, this))
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(year, month, dayOfMonth)
        text = DateFormat.getDateInstance().format(calendar.time)
    }
}
