package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** View binding of satisfaction_card: the card itself, its face and its text. */
class SatisfactionCardBinding private constructor(val card: View, val icon: ImageView, val text: TextView) : ViewBinding {
    override fun getRoot() = card

    companion object {
        @JvmStatic
        fun bind(view: View) =
            SatisfactionCardBinding(view, view.findViewById<ImageView>(R.id.icon)!!, view.findViewById<TextView>(R.id.text)!!)
    }
}
