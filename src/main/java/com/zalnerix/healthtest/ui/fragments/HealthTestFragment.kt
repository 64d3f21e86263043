/*
 * Base screen for the health tests. It inflates the given layout, fills the title from the "title"
 * argument, makes the toolbar's back button finish the activity, and gives the rv_health_test list
 * a vertical LinearLayoutManager. Subclasses call super.onViewCreated first, then bind and fill
 * their own views. mainViewModel is scoped to the host activity. HealthTestFragmentArgs reads the
 * same "title" key.
 */
package com.zalnerix.healthtest.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.ui.ToolbarComponent
import core.MainViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * A health test's screen ([layout], fragment_health_test unless the test has its own): its "title"
 * argument over the test's results list; back leaves the test.
 */
open class HealthTestFragment(@LayoutRes private val layout: Int = R.layout.fragment_health_test) : Fragment() {
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var list: RecyclerView

    val mainViewModel: MainViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or no title the text is set to null, which leaves the view empty.
        view.findViewById<TextView>(R.id.tv_health_test_title)!!.text = arguments?.getString("title")
        // Back finishes the whole host activity, not just this fragment.
        view.findViewById<ToolbarComponent>(R.id.toolbar_component)!!.toolbarBinding.backButton
            .setOnClickListener { requireActivity().finish() }
        list = view.findViewById<RecyclerView>(R.id.rv_health_test)!!
        list.layoutManager = LinearLayoutManager(requireContext())
    }
}

/** A health test screen's arguments: the test's name, its "title". */
data class HealthTestFragmentArgs(val healthTestName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = HealthTestFragmentArgs(bundle.getString("title").orEmpty())
    }
}
