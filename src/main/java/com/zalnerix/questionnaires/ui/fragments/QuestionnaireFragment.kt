/*
 * Shows a questionnaire as ViewPager2 pages built from FormViewModel's form, with a row of buttons
 * that moves through the pages and, on the last page, swaps itself for a send layout. Answers
 * reach the view model as ACTION_ANSWER_CHANGED broadcasts to its receiver, which is registered in
 * onViewCreated and unregistered in onDestroyView, so each view holds exactly one registration.
 * The form is loaded only on a fresh creation. After recreation, the view model's held form
 * refills the pager through the same observer, and the dispatchers handle validity and the send
 * result.
 */
package com.zalnerix.questionnaires.ui.fragments

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.proyecto.maisqueauga.R
import forms.InductionPagesAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import questionnairebinding.QuestionnaireBinding
import questionnaires.viewmodel.FormViewModel
import app.ui.support.ClickDispatcher
import app.ui.callbacks.CallbackDispatcher
import app.dispatch2.ActionDispatcher

/**
 * A questionnaire picked from the list (argument "idQuestionnaire"): its pages with Previous and Next; Next on
 * the last page, once the required answers are given, offers Send. Sent, it goes back; else the
 * buttons show again with a toast.
 */
class QuestionnaireFragment : Fragment() {
    lateinit var binding: QuestionnaireBinding
    val viewModel: FormViewModel by viewModel()
    /**
     * Read from the arguments on each use. Bundle.getInt gives 0 when "idQuestionnaire" is absent.
     */
    private val idQuestionnaire get() = requireArguments().getInt("idQuestionnaire")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuestionnaireBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ContextCompat.registerReceiver(requireContext(), viewModel.receiver,
            IntentFilter(InductionPagesAdapter.ACTION_ANSWER_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED)
        val pager = binding.pager.pager
        viewModel.formLiveData.observe(viewLifecycleOwner) { form ->
            if (form == null) return@observe Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            // Each new form replaces the whole adapter, so the pages are rebuilt from scratch.
            pager.adapter = InductionPagesAdapter(form, true, defaultIndex = 0)
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Next stays enabled on every page but the last; there it follows validity. With 3
                // pages, position 1 enables it, while position 2 with questionsValid false or null
                // disables it.
                binding.nextButton.isEnabled = !isLastPage() || viewModel.questionsValid.value == true
            }
        })
        viewModel.questionsValid.observe(viewLifecycleOwner, CallbackDispatcher(27, this))
        binding.btnPrevious.setOnClickListener(ClickDispatcher(17, this))
        binding.nextButton.setOnClickListener {
            // Not on the last page: step forward one page with a smooth scroll.
            if (!isLastPage()) pager.setCurrentItem(pager.currentItem + 1, true)
            else {
                // On the last page the navigation row is hidden and the send layout takes its
                // place.
                binding.layoutButtons.visibility = View.GONE
                binding.layoutSend.root.visibility = View.VISIBLE
            }
        }
        binding.layoutSend.btnSend.setOnClickListener {
            // The send button hides itself and a progress bar shows, so it can't be tapped again
            // while the form is being sent.
            it.visibility = View.GONE
            binding.layoutSend.progressBar.visibility = View.VISIBLE
            viewModel.sendForm(idQuestionnaire)
        }
        viewModel.formSent.observe(viewLifecycleOwner, ActionDispatcher(26, this))
        // Skipped on recreation, since the view model still holds the loaded form.
        if (savedInstanceState == null) viewModel.loadForm(idQuestionnaire)
    }

    override fun onDestroyView() {
        requireContext().unregisterReceiver(viewModel.receiver)
        super.onDestroyView()
    }

    /**
     * False while no form is loaded. With zero pages the last index is -1, which the current item
     * never equals.
     */
    private fun isLastPage() = viewModel.formLiveData.value?.let { binding.pager.pager.currentItem == it.pages.size - 1 } == true

    companion object {
        /** Read by the click dispatcher before it acts. */
        @JvmField val STATIC_INIT = 0
    }
}
