package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.proyecto.maisqueauga.R

/** Registers a class or sport in the calendar on the day given as timeInMillis: hosts nav_register_logs, starting at the choice of type. */
class RegisterLogsInCalendarActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_logs_in_calendar)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_register_logs) as NavHostFragment
        host.navController.setGraph(R.navigation.nav_register_logs, intent.extras)
    }
}
