package databinding

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of health_test: the tests' navigation host and the test's explanation card. */
class HealthTestBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val snackbarHealthTest = Snackbar(rootView.findViewById(R.id.snackbar_health_test)!!)

    override fun getRoot(): View = rootView

    /** Binding of snackbar_health_test: the card's title and text, and its Close, Start and Help. */
    class Snackbar(val root: View) {
        @JvmField val tvSnackTitle: TextView = root.findViewById(R.id.tv_snack_title)!!
        @JvmField val tvSnackDescription: TextView = root.findViewById(R.id.tv_snack_description)!!
        @JvmField val btnClose: TextView = root.findViewById(R.id.btn_snack_close)!!
        @JvmField val btnStart: Button = root.findViewById(R.id.btn_snack_start)!!
        @JvmField val btnHelp: Button = root.findViewById(R.id.btn_snack_help)!!

        /** The card's background. */
        fun setPrimaryColor(color: Int) {
            root.setBackgroundColor(color)
        }

        /** The colour of the card's buttons. */
        fun setAccentColor(color: Int) {
            btnStart.backgroundTintList = ColorStateList.valueOf(color)
            btnHelp.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = HealthTestBinding(inflater.inflate(R.layout.health_test, null, false))
    }
}
