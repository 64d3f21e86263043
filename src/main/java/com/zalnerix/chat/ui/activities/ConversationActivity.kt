/*
 * Hosts the conversation flow: onCreate inflates the layout, fails fast if the navigation host
 * container is absent, and starts conversation_graph with the conversation and staff category
 * taken from the launching intent's arguments.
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
import navargs.ConversationArgs

class ConversationActivity : BaseActivity() {
    private val args by navArgs<ConversationArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_conversation, null, false)
        // Without this check the later fragment lookup and cast would fail with a less direct
        // error; throwing here names the missing resource ID instead.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_navHost) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_navHost)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        setContentView(view as CoordinatorLayout)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_navHost)
                as NavHostFragment
        val navController = navHostFragment.navController
        // The bundle becomes the start destination's arguments, so its keys must match the
        // argument names declared in the graph.
        navController.setGraph(
            R.navigation.conversation_graph,
            bundleOf(
                "conversation" to args.conversation,
                "staffcategory" to args.staffCategory
            )
        )
    }
}
