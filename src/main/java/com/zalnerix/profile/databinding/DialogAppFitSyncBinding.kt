/*
 * Wraps the dialog_app_fit_sync layout and exposes its fragment container by id.
 */
package com.zalnerix.profile.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** dialog_app_fit_sync: the container that holds AppFitFragment. */
class DialogAppFitSyncBinding(private val rootView: View) : ViewBinding {
    /**
     * Looked up once at construction; a layout without this id makes the !! throw.
     */
    val dialogAppFitSync: FragmentContainerView = rootView.findViewById(R.id.dialog_app_fit_sync)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * Static, so Java code can call it on the class.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            DialogAppFitSyncBinding(inflater.inflate(R.layout.dialog_app_fit_sync, parent, attachToParent))
    }
}
