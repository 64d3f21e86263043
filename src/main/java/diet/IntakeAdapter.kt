/*
 * Binds each Intake in listIntake to an item_intake row, showing its name and its kcals through a
 * string resource. Tapping a row's replace button calls onReplace with that row's adapter
 * position.
 */
package diet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.diet.Intake

/** The diet's intakes, each with its kcals and a button that asks [onReplace] for another food. */
class IntakeAdapter(val listIntake: MutableList<Intake>, private val onReplace: (Int) -> Unit) :
    RecyclerView.Adapter<IntakeAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_intake, parent, false))

    override fun getItemCount() = listIntake.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val intake = listIntake[position]
        holder.itemView.findViewById<TextView>(R.id.tv_intake_name)!!.text = intake.name
        holder.itemView.findViewById<TextView>(R.id.tv_intake_kcals)!!.text =
            holder.itemView.context.getString(R.string.txt_intake_kcals, intake.kcals)
        // bindingAdapterPosition is read when the button is clicked rather than captured at bind
        // time, so the index stays right after rows move without being rebound.
        holder.itemView.findViewById<View>(R.id.btn_replace_intake)!!.setOnClickListener { onReplace(holder.bindingAdapterPosition) }
    }
}
