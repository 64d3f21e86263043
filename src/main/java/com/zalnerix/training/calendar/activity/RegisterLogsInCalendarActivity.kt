package com.zalnerix.training.calendar.activity

import base.BaseActivity

/** Registers a class or sport in the calendar on the day given as timeInMillis; its screens come with the calendar. */
class RegisterLogsInCalendarActivity : BaseActivity()
