/*
 * Hosts the settings navigation in a layout that is checked for its fragment container before it
 * is shown. It also logs a Firebase Analytics event, with no parameters, each time the activity is
 * created, including on recreation.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.google.firebase.analytics.FirebaseAnalytics
import base.BaseActivity
import androidx.viewbinding.ViewBindings
import com.proyecto.maisqueauga.R

class SettingsActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // The layout must contain the navigation host container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment) == null) {
            // The error names the missing ID by its full resource name and is thrown before
            // setContentView.
            val resourceName = view.resources.getResourceName(R.id.fragment)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        setContentView(view as ConstraintLayout)
        FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_Menu_Inferior_ajustes", null)
    }
}
