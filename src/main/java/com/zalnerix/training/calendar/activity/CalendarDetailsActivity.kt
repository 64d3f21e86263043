package com.zalnerix.training.calendar.activity

import base.BaseActivity

/** A calendar log's or an exercise's details (extras logType, session or exercise, urlImage, urlImageBackground); its screen comes with the calendar. */
class CalendarDetailsActivity : BaseActivity()
