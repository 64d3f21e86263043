package com.zalnerix.training.trainingsession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.proyecto.maisqueauga.R
import xq.SyleTra
import java.time.LocalDate

/** A training session of the member's routine: hosts nav_training_session, starting at its exercises (extras as in SyleTra). */
class TrainingSessionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_session)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_training_session) as NavHostFragment
        host.navController.setGraph(R.navigation.nav_training_session, intent.extras)
    }

    companion object {
        /** Today's session. */
        fun intent(context: Context): Intent {
            val today = LocalDate.now().toString()
            return Intent(context, TrainingSessionActivity::class.java).putExtras(SyleTra(today, today, "").toBundle())
        }
    }
}
