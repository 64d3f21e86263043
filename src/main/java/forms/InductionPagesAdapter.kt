/*
 * Builds each pager page at bind time as a vertical LinearLayout, filled in code with one label
 * and one input per question. Pages are read from completeForm.pages starting at firstPage, so
 * adapter position 0 maps to that page. Inputs write straight into FormQuestion.answer, the shared
 * state the form reads back, and only a changed answer sends the broadcast.
 */
package forms

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.entities.uimodel.questionnaires.FormQuestion

/**
 * The form's pages, each a page of the pager: each question with a text field, or a choice of its options. An
 * answer given is kept in its question, and [ACTION_ANSWER_CHANGED] is broadcast so that the form is checked again.
 */
class InductionPagesAdapter(
    private val completeForm: FormMapper.CompleteForm,
    private val editable: Boolean,
    private val firstPage: Int = 0,
    private val defaultIndex: Int
) : RecyclerView.Adapter<InductionPagesAdapter.PageHolder>() {

    class PageHolder(val page: LinearLayout) : RecyclerView.ViewHolder(page)

    /**
     * With 5 pages and firstPage 2, the pager shows 3 pages, so firstPage must not exceed the page
     * count.
     */
    override fun getItemCount() = completeForm.pages.size - firstPage

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setPadding(32, 32, 32, 32)
    })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // A recycled page still holds the previous page's views, so they are removed before the
        // questions are added.
        holder.page.removeAllViews()
        completeForm.pages[position + firstPage].questions.forEach { holder.page.addQuestion(it) }
    }

    private fun LinearLayout.addQuestion(question: FormQuestion) {
        addView(TextView(context).apply { text = if (question.required) "${question.text} *" else question.text })
        val options = question.options
        if (options.isNullOrEmpty()) {
            addView(EditText(context).apply {
                setText(question.answer)
                isEnabled = editable
                doAfterTextChanged { answer(question, it?.toString()) }
            })
        } else {
            addView(RadioGroup(context).apply {
                options.forEachIndexed { index, option ->
                    addView(RadioButton(context).apply {
                        // Ids are defaultIndex + index + 1, e.g. 101, 102 and 103 for three
                        // options when defaultIndex is 100. This keeps them positive and lets the
                        // checked listener map an id back by subtracting.
                        id = defaultIndex + index + 1
                        text = option
                        isEnabled = editable
                        isChecked = option == question.answer
                    })
                }
                // Reverses the id formula: checkedId 102 with defaultIndex 100 gives options[1].
                setOnCheckedChangeListener { group, checkedId -> answer(question, options[checkedId - defaultIndex - 1]) }
            })
        }
    }

    private fun LinearLayout.answer(question: FormQuestion, answer: String?) {
        // Equal answers return early, so only a real change is stored and broadcast.
        if (question.answer == answer) return
        question.answer = answer
        // setPackage limits delivery to this app's own receivers.
        context.sendBroadcast(Intent(ACTION_ANSWER_CHANGED).setPackage(context.packageName))
    }

    companion object {
        const val ACTION_ANSWER_CHANGED = "questionnaires.ANSWER_CHANGED"
    }
}
