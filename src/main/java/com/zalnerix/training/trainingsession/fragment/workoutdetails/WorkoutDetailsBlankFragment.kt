/*
 * Supplies a fragment whose view is the inflated WorkoutDetailsBlankBinding layout, built with the
 * fragment's own layoutInflater and no parent view.
 */
package com.zalnerix.training.trainingsession.fragment.workoutdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import layout.WorkoutDetailsBlankBinding

class WorkoutDetailsBlankFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = WorkoutDetailsBlankBinding.inflate(layoutInflater, null).root
}
