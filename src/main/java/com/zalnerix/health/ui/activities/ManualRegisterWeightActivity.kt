/*
 * Shows the manual weight layout only once a health profile is available, either the one already
 * cached or one loaded in a coroutine. The activity finishes when neither yields a profile.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.proyecto.maisqueauga.R
import health.HealthRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** Hosts ManualRegisterWeightFragment once the member's health profile (units, height) is at hand. */
class ManualRegisterWeightActivity : BaseActivity() {
    private val repository: HealthRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // loadProfile runs only when no profile is cached. Until the coroutine decides, the
            // activity has no content view.
            if (repository.profile == null && repository.loadProfile() == null) finish()
            else setContentView(R.layout.activity_manual_register_weight)
        }
    }
}
