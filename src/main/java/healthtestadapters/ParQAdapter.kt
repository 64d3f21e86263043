/*
 * Shows a mixed list of ParQHeader and ParQQuestion items, choosing the view type by each item's
 * class. It reuses TestListAdapter's header holder and its view type constants. Answers are kept
 * in each ParQQuestion's answer, which is true, false or null; null leaves both buttons unchecked.
 */
package healthtestadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.healthtest.ParQQuestion
import healthtestbindings.ParQQuestionBinding
import parqitems.ParQHeader

/** The PAR-Q: its header ([ParQHeader]) first, then each question ([ParQQuestion]) with its yes / no answer. */
class ParQAdapter(@JvmField val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class QuestionViewHolder(@JvmField val binding: ParQQuestionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is ParQHeader) TestListAdapter.HEADER else TestListAdapter.ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TestListAdapter.HEADER) TestHeaderViewHolder.create(parent)
        else QuestionViewHolder(ParQQuestionBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_parq_question, parent, false)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is TestHeaderViewHolder) {
            // The ParQHeader serves as the header listener, and no chart is drawn for it.
            holder.bind(item as ParQHeader, null)
            return
        }
        val question = item as ParQQuestion
        val binding = (holder as QuestionViewHolder).binding
        binding.question.text = question.question
        // Listeners are cleared before isChecked is set, so restoring a recycled row's state does
        // not write into the question that row was last bound to.
        binding.yes.setOnCheckedChangeListener(null)
        binding.no.setOnCheckedChangeListener(null)
        binding.yes.isChecked = question.answer == true
        binding.no.isChecked = question.answer == false
        // Only the button that turns on records an answer. The other button turning off is
        // ignored.
        binding.yes.setOnCheckedChangeListener { _, checked -> if (checked) question.answer = true }
        binding.no.setOnCheckedChangeListener { _, checked -> if (checked) question.answer = false }
    }
}
