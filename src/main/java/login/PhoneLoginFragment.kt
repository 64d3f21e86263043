/*
 * Shows the phone login layout and, once its view exists, asks the activity-scoped
 * RegisterCentersViewModel to read the dial codes from the bundled prefix.json for the device's
 * country. The country code it publishes is observed by a dispatcher given this fragment. Because
 * the view model belongs to the activity, other screens of that activity see the same result.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.maisqueauga.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import registration.RegisterCentersViewModel
import registration.deviceCountry
import app.dispatch2.ActionDispatcher

/** The phone number to log in with, after the dial code of the member's country (from prefix.json). */
class PhoneLoginFragment : Fragment() {
    private val prefixes: RegisterCentersViewModel by activityViewModel()
    lateinit var binding: Binding

    /** The views of fragment_phone_login. */
    class Binding(val root: View) {
        val tvCountryCode: TextView = root.findViewById<TextView>(R.id.tv_country_code)!!
        val phoneField: TextInputEditText = root.findViewById<TextInputEditText>(R.id.et_login_phone)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_phone_login, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefixes.countryCode.observe(viewLifecycleOwner, ActionDispatcher(23, this))
        val input = resources.assets.open("prefix.json")
        val country = requireContext().deviceCountry()
        // The read is launched in the view model's scope, so it isn't cancelled when this
        // fragment's view is torn down.
        prefixes.viewModelScope.launch { prefixes.readPrefixes(input, country) }
    }
}
