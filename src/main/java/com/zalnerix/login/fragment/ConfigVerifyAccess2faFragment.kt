package com.zalnerix.login.fragment

import access.Status
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.ui.callbacks.CallbackDispatcher
import com.proyecto.maisqueauga.R
import com.zalnerix.authentication2fa.ui.activities.ConfigAuthentication2faActivity
import org.koin.android.ext.android.inject
import settings.MemberSessionData

/**
 * The login's two-factor setup: it opens ConfigAuthentication2faActivity, and the verified access
 * [status] leads on to the induction form or home. A setup left
 * unfinished goes back to the login. Without a view there is no [navController].
 */
class ConfigVerifyAccess2faFragment : Fragment() {
    val navController: NavController?
        get() = view?.let { findNavController() }

    private val session: MemberSessionData by inject()

    /** CHANGE_INDUCTION while the member's induction is active and unanswered; null otherwise. */
    val status = MutableLiveData<Status?>()

    private val setup = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            navController?.navigate(R.id.action_configVerifyAccess2faFragment_to_loginFragment)
        } else {
            val user = session.getUserData()
            status.value = if (!user.isAnsweredOnBoarding && user.isActiveOnBoarding) Status.CHANGE_INDUCTION else null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        status.observe(viewLifecycleOwner, CallbackDispatcher(23, this))
        if (savedInstanceState == null && status.value == null) {
            setup.launch(Intent(requireContext(), ConfigAuthentication2faActivity::class.java))
        }
    }
}
