/*
 * Puts the health navigation graph inside a fragment by giving it a Compose view that wraps
 * HealthNavHost in ComposableContainer and hands it the hosting activity.
 */
package com.zalnerix.profile.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.navigation.HealthNavHost
import com.zalnerix.commonfunctions.composable.ComposableContainer

/** The home's profile section: the profile and health home. */
class ProfileFragment : Fragment() {
    /**
     * A new ComposeView is built on each view creation, so the navigation host's Compose state
     * lives only as long as this view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply { setContent { ComposableContainer { HealthNavHost(activity = requireActivity()) } } }
}
