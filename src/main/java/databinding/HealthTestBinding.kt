package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of health_test: the tests' navigation host and the card-viewed snackbar. */
class HealthTestBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val snackbarHealthTest = Snackbar(rootView.findViewById(R.id.snackbar_health_test)!!)

    override fun getRoot(): View = rootView

    class Snackbar(val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = HealthTestBinding(inflater.inflate(R.layout.health_test, null, false))
    }
}
