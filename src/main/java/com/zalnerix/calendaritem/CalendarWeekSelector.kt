package com.zalnerix.calendaritem

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import app.ui.support.ClickDispatcher
import java.text.DateFormat
import java.util.Calendar

/** Shows the selected day; a tap opens a date picker on it, and the day picked becomes the selected one. */
class CalendarWeekSelector @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), DatePickerDialog.OnDateSetListener {
    var daySelected: Calendar? = Calendar.getInstance()
        set(value) {
            field = value
            text = value?.let { DateFormat.getDateInstance().format(it.time) }
        }

    init {
        daySelected = daySelected
        setOnClickListener(ClickDispatcher(1, this))
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        daySelected = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
    }
}
