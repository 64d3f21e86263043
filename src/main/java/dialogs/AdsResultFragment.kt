package dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.proyecto.maisqueauga.R
import app.ui.callbacks.CallbackDispatcher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/** An ad of the centre's: [adsData.title] and text; its button opens the ad's page. */
data class AdsData(val id: Int, val title: String, val text: String, val url: String)

/** Told which ad the member chose. */
fun interface AdsListener {
    fun onAdSelected(view: View?, id: Int)
}

/**
 * Shows an ad; its button opens the ad's page, and when the member comes back the chosen ad goes to
 * [adsListener] and the dialog closes.
 */
class AdsResultFragment : DialogFragment() {
    var adsData: AdsData? = null
    var adsListener: AdsListener? = null

    @Suppress("UNCHECKED_CAST")
    private val openAd = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(10, this) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ad = adsData ?: return dismiss()
        view.findViewById<TextView>(R.id.tv_dialog_title)!!.text = ad.title
        view.findViewById<TextView>(R.id.tv_dialog_message)!!.text = ad.text
        view.findViewById<Button>(R.id.btn_dialog_accept)!!.apply {
            setText(R.string.btn_txt_see_more)
            setOnClickListener { openAd.launch(Intent(Intent.ACTION_VIEW, Uri.parse(ad.url))) }
        }
    }
}
