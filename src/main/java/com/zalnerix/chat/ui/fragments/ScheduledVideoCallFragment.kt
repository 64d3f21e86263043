/*
 * Lists the member's scheduled video calls in a pull-to-refresh layout. Each emission of calls
 * stops the refresh spinner and puts in a new adapter. A tap on a row asks the view model to join
 * that call, and the access that follows is observed. loadScheduledCalls starts every load, first
 * when the view is created.
 */
package com.zalnerix.chat.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import chat.ScheduledVideoCallViewModel
import com.proyecto.maisqueauga.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch2.ActionDispatcher

/** The member's scheduled video calls, pulled to refresh; joining one opens its video call. */
class ScheduledVideoCallFragment : Fragment() {
    lateinit var navController: NavController
    val viewModel: ScheduledVideoCallViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SwipeRefreshLayout(inflater.context).apply {
            addView(RecyclerView(context).apply {
                id = R.id.rv_scheduled_calls
                layoutManager = LinearLayoutManager(context)
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        // The cast holds because onCreateView returns this SwipeRefreshLayout.
        val swipe = view as SwipeRefreshLayout
        swipe.setOnRefreshListener(ActionDispatcher(0, this))
        viewModel.calls.observe(viewLifecycleOwner) { calls ->
            swipe.isRefreshing = false
            view.findViewById<RecyclerView>(R.id.rv_scheduled_calls)!!.adapter =
                ChatListAdapter(calls.toMutableList(), { "${it.name} ${it.dateTime}" }) { viewModel.join(it) }
        }
        viewModel.access.observe(viewLifecycleOwner, app.dispatch.ActionDispatcher(4, this))
        loadScheduledCalls()
    }

    fun loadScheduledCalls() {
        viewModel.load()
    }
}
