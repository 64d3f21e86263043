package com.zalnerix.training.calendar.activity

import android.os.Bundle
import base.BaseActivity
import com.zalnerix.training.calendar.fragment.RegisterActivityLogsInCalendarDetailsFragment

/**
 * A calendar log's or an exercise's details (extras logType, session or exercise, urlImage,
 * urlImageBackground): the registration's details screen, showing what was registered.
 */
class CalendarDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RegisterActivityLogsInCalendarDetailsFragment()).commit()
    }
}
