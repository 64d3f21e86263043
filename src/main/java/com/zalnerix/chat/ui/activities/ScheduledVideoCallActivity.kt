/*
 * Hosts the scheduled video call flow: onCreate builds the view from
 * activity_scheduled_video_call, requires the navigation host container, and starts
 * scheduled_video_call_graph with the booking action received through the intent.
 */
package com.zalnerix.chat.ui.activities

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.proyecto.maisqueauga.R
import navargs.ScheduledCallArgs

class ScheduledVideoCallActivity : BaseActivity() {

    /**
     * Resolved lazily from the intent extras on first access, which happens in onCreate after
     * super.onCreate.
     */
    private val args by navArgs<ScheduledCallArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_scheduled_video_call, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_navHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        setContentView(view as CoordinatorLayout)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_navHost)
                as NavHostFragment
        val navController = navHostFragment.navController
        // Setting the graph with this bundle hands bookingAction to the start destination; the key
        // must match the graph's declared argument name.
        navController.setGraph(
            R.navigation.scheduled_video_call_graph,
            bundleOf("bookingAction" to args.bookingAction)
        )
    }
}
