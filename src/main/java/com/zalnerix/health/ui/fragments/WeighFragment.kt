package com.zalnerix.health.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.listeners.ClickDispatcher
import com.proyecto.maisqueauga.R

/** Weighing on the centre's Bluetooth scale, a device this build can't reach: the screen tells how, and Close leaves it. */
class WeighFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_weigh, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_close_weigh)!!.setOnClickListener(ClickDispatcher(12, this))
    }
}
