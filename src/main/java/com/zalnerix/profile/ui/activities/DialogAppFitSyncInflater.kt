/*
 * Wraps the binding's three-argument inflate as a function value, the shape AndroidViewBinding
 * takes.
 */
package com.zalnerix.profile.ui.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalnerix.profile.databinding.DialogAppFitSyncBinding

val DialogAppFitSyncInflater: (LayoutInflater, ViewGroup, Boolean) -> DialogAppFitSyncBinding =
    DialogAppFitSyncBinding::inflate
