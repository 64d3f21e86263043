/*
 * Lists the questionnaires held by FormViewModel as one Button each, added to the layout_content
 * LinearLayout. Tapping a button navigates to the questionnaire screen and passes the item's id
 * under "idQuestionnaire", the key QuestionnaireFragment reads. The back and settings buttons are
 * handed to click dispatchers along with this fragment.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.proyecto.maisqueauga.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnaires.viewmodel.FormViewModel
import app.ui.listeners.ClickDispatcher

/**
 * The questionnaires to pick; one picked opens it.
 */
class SelectQuestionnairesFragment : Fragment() {
    /**
     * Set at the start of onViewCreated. The buttons' click handlers use it, so it must exist
     * before any questionnaire is shown.
     */
    lateinit var navController: NavController
    private val viewModel: FormViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_questionnaires, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        view.findViewById<View>(R.id.btn_back)!!.setOnClickListener(ClickDispatcher(21, this))
        view.findViewById<View>(R.id.btn_settings)!!.setOnClickListener(app.ui.support.ClickDispatcher(18, this))
        val list = view.findViewById<LinearLayout>(R.id.layout_content)!!
        // A null list shows the error toast and adds no buttons.
        viewModel.questionnaires.observe(viewLifecycleOwner) { questionnaires ->
            if (questionnaires == null) Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            questionnaires?.forEach { item ->
                list.addView(Button(context).apply {
                    text = item.name
                    // The id goes in under the argument key that the questionnaire screen
                    // requires.
                    setOnClickListener { navController.navigate(R.id.action_select_questionnaires_to_questionnaire, bundleOf("idQuestionnaire" to item.id)) }
                })
            }
        }
        // Requested on every view creation, including after recreation.
        viewModel.loadQuestionnaires()
    }

    companion object {
        /** Read by the click dispatcher before it acts. */
        @JvmField val STATIC_INIT = 0
    }
}
