/*
 * Shows two switches for stored notification settings. Each switch is seeded from
 * SharedPreferences and then kept in step with a LiveData from the view model. User toggles travel
 * the other way, into viewModel.notifications and viewModel.polls.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.settings.binding.NotificationsBaseBinding
import settings.NotificationNoticesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.proyecto.maisqueauga.R

/**
 * Two switches mirror two stored notification settings.
 */
class NotificationNoticesSettingsFragment : Fragment() {

    private val viewModel: NotificationNoticesViewModel by viewModel()

    /**
     * notificationsState drives secondSwitch, and pollsState drives firstSwitch.
     */
    private val notificationsObserver = Observer<Boolean> { notificationsState ->
        binding.secondSwitch.setChecked(notificationsState)
    }

    private val pollsObserver = Observer<Boolean> { pollsState ->
        binding.firstSwitch.setChecked(pollsState)
    }

    private lateinit var binding: NotificationsBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationsBaseBinding.inflate(layoutInflater)
        binding.setSwitchValue(viewModel.sessionState.uiConfig.primaryColor())
        return binding.root
    }

    override fun onDestroyView() {
        // Both observers were registered against the fragment itself rather than its view. They
        // are removed here so they stop reaching the binding once the view is gone.
        viewModel.notificationsState.removeObserver(notificationsObserver)
        viewModel.pollsState.removeObserver(pollsObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            this.activity?.onBackPressed()
        }

        // LiveData starts delivering to these observers only once the fragment is started, so a
        // LiveData value that arrives then replaces the stored value set just below.
        viewModel.notificationsState.observe(this, notificationsObserver)
        viewModel.pollsState.observe(this, pollsObserver)
        // Each switch starts from its stored key, with false when nothing is saved: secondSwitch
        // from switchNotificationsKey, firstSwitch from switchTypeNotificationsKey.
        val notificationPreferences = viewModel.notifications.notificationPreferences
        val switchNotificationsState = notificationPreferences.sharedPreferences
            .getBoolean(notificationPreferences.switchNotificationsKey, false)
        binding.secondSwitch.setChecked(switchNotificationsState)
        val typeNotificationPreferences = viewModel.polls.notificationPreferences
        val switchTypeNotificationsState = typeNotificationPreferences.sharedPreferences
            .getBoolean(typeNotificationPreferences.switchTypeNotificationsKey, false)
        binding.firstSwitch.setChecked(switchTypeNotificationsState)
        // setChecked never calls the listener, so an observer echoing the value does not loop.
        binding.secondSwitch.onCheckedChangeListener = { isChecked ->
            viewModel.notifications.value = isChecked
            binding.secondSwitch.clearFocus()
        }
        // Both listeners are assigned only after the switches are seeded, so the initial
        // setChecked calls cannot write back through them. clearFocus drops focus from the switch
        // after each toggle.
        binding.firstSwitch.onCheckedChangeListener = { isChecked ->
            viewModel.polls.value = isChecked
            binding.firstSwitch.clearFocus()
        }
    }
}
