package com.zalnerix.healthtest.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.ui.ToolbarComponent

/** A health test's screen: its "title" argument over the test's results list; back leaves the test. */
open class HealthTestFragment : Fragment() {
    lateinit var list: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_health_test, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_health_test_title)!!.text = arguments?.getString("title")
        view.findViewById<ToolbarComponent>(R.id.toolbar_component)!!.toolbarBinding.backButton
            .setOnClickListener { requireActivity().finish() }
        list = view.findViewById<RecyclerView>(R.id.rv_health_test)!!
        list.layoutManager = LinearLayoutManager(requireContext())
    }
}
