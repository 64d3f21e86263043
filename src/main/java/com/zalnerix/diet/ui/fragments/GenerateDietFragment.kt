package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.proyecto.maisqueauga.R
import diet.DietViewModel
import diet.ErrorRetryListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners.ClickDispatcher

/**
 * Generates the member's diet (listeners 11). Made, it opens the diet (dispatch 10); failed, the
 * generate layout is hidden and the failure shows with the server's message and a retry. Close
 * (support 9) finishes.
 */
class GenerateDietFragment : Fragment() {
    val viewModel: DietViewModel by viewModel()
    lateinit var navController: NavController
    lateinit var binding: Binding

    /** The screen's views: the generate layout and the failure shown in its place. */
    class Binding(val root: View) {
        val resultLayout: View = root.findViewById<View>(R.id.result_layout)!!
        val errorLayout: View = root.findViewById<View>(R.id.error_layout)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_generate_diet, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        view.findViewById<View>(R.id.btn_generate_close)!!.setOnClickListener(app.ui.support.ClickDispatcher(9, this))
        view.findViewById<View>(R.id.btn_generate)!!.setOnClickListener(ClickDispatcher(11, this))
        view.findViewById<View>(R.id.btn_retry_generate)!!.setOnClickListener { ErrorRetryListener(this)() }
        viewModel.generation.observe(viewLifecycleOwner) { generation ->
            if (generation.status) {
                if (navController.currentDestination?.getAction(R.id.action_to_dietFragment) != null) {
                    navController.navigate(R.id.action_to_dietFragment, bundleOf("dietDay" to null))
                }
            } else {
                binding.resultLayout.visibility = View.GONE
                binding.errorLayout.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_generate_error)!!.text = generation.errorMessage
            }
        }
    }

    /** Asks the members API for a new diet. */
    fun generateDiet() {
        binding.errorLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE
        viewModel.generateDiet()
    }

    companion object {
        const val STATIC_INIT = 0
    }
}
