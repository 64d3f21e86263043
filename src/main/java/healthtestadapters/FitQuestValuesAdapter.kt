/*
 * A plain RecyclerView adapter with no header row that shows each FitQuestData value as a table
 * row. The position maps straight to the values index. The date is shown as received, not
 * reformatted, and the four numbers are turned into text with toString before they fill
 * txt_fit_quest_row.
 */
package healthtestadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import table.TableTestViewHolder
import tablebinding.TableTestItemBinding

/** Every FitQuest measure, newest first: its date, opening to its weight, muscle, fat and water. */
class FitQuestValuesAdapter(@JvmField val fitQuestData: FitQuestData) : RecyclerView.Adapter<TableTestViewHolder>() {
    override fun getItemCount() = fitQuestData.values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TableTestViewHolder(TableTestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TableTestViewHolder, position: Int) {
        val value = fitQuestData.values[position]
        // toString keeps every decimal a value has, unlike the one-decimal format that
        // TestListAdapter's decimal gives.
        holder.bind(
            value.date,
            holder.itemView.context.getString(
                R.string.txt_fit_quest_row, value.weight.toString(), value.muscle.toString(),
                value.grease.toString(), value.water.toString()
            )
        )
    }
}
