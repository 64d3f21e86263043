/*
 * Shows each language as a single-choice row whose check mark comes from the stored languageId,
 * read at bind time. A tap only asks the view model for the change, so the mark moves only once
 * the rows are bound again after the new id is stored.
 */
package languages

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.Language
import language.LanguageViewModel
import settings.SettingsSession

/** The languages, the member's one checked; a tap asks [viewModel] to change to it. */
class LanguageAdapter(
    private val languages: List<*>,
    private val viewModel: LanguageViewModel,
    private val settingsRepository: SettingsSession
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The list is untyped, so each item is cast here; an item that isn't a Language throws
        // ClassCastException.
        val language = languages[position] as Language
        holder.text.text = language.name
        holder.text.isChecked = language.id == settingsRepository.languageId
        holder.text.setOnClickListener { viewModel.changeLanguage(language) }
    }
}
