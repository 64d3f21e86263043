/*
 * Shows the home screen with its bottom navigation bound to the nav_host_home graph, and pops up a
 * pending poll over it. The activity asks PollViewModel to load once and observes its pending
 * value. Each non-null poll it receives is cleared from the view model and shown in a dialog built
 * from a Compose view.
 */
package com.zalnerix.home

import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.poll.PollContent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.reward.RewardsAppSetting
import data.CentersDatabaseManager
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.MemberSessionData
import viewmodel.PollViewModel

/**
 * Home, where a finished login leads: the main navigation (nav_home), starting at the diary; a
 * poll the member has still to answer (NPS) shows over it, answered or skipped.
 */
class HomeActivity : AppCompatActivity() {
    private val polls: PollViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_home) as NavHostFragment
        // Tapping a bottom item navigates the host's controller, and the selected item follows the
        // current destination.
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.bottom_navigation_home)!!, navHost.navController)
        polls.pending.observe(this) { poll -> poll?.let(::showPoll) }
        // Loads only on first creation; after recreation the view model, which outlives the
        // activity, still holds what it loaded.
        if (savedInstanceState == null) polls.load()
    }

    private fun showPoll(poll: PollDataItem) {
        // Cleared first, so a redelivery of the same value, as after rotation, doesn't open a
        // second dialog; the observer ignores null values.
        polls.pending.value = null
        val centerId = get<CentersDatabaseManager>().selectedCenterId
        // The name of the session account whose centre is the selected one, or an empty string
        // when no account matches.
        val center = get<MemberSessionData>().accounts.firstOrNull { it.centerId == centerId }?.centerName.orEmpty()
        val dialog = ComponentDialog(this)
        dialog.setContentView(ComposeView(this).apply {
            setContent {
                // Every callback closes the dialog; only the second one also sends the answer
                // through the view model first.
                PollContent(center, poll, { dialog.dismiss() }, { polls.sendPoll(it); dialog.dismiss() }, { dialog.dismiss() },
                    RewardsAppSetting(false, 0), colorResource(R.color.corporate_color), Color.White)
            }
        })
        dialog.show()
    }
}
