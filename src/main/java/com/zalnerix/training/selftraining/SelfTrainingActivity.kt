/*
 * Hosts the nav_self_training graph. It sets the layout, finds its NavHostFragment and sets the
 * graph with the intent's extras, so "planId" reaches the start destination as an argument.
 */
package com.zalnerix.training.selftraining

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.proyecto.maisqueauga.R

/** A self-training plan ("planId"): hosts nav_self_training, starting at the plan's sessions. */
class SelfTrainingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_training)
        // The cast throws if the container does not hold a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_self_training) as NavHostFragment
        // The extras become the start destination's arguments.
        host.navController.setGraph(R.navigation.nav_self_training, intent.extras)
    }
}
