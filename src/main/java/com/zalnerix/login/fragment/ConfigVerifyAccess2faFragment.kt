package com.zalnerix.login.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * The two-factor setup's verified access: the access [Status][access.Status] leads on to the
 * induction form or home (CallbackDispatcher kind 23). Without a view there is no [navController].
 */
class ConfigVerifyAccess2faFragment : Fragment() {
    val navController: NavController?
        get() = view?.let { findNavController() }
}
