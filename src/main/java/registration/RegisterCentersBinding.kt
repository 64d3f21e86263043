/*
 * Finds the views of the register-centres screen under root once, at construction, and the
 * fragment reads them straight from these fields. Each lookup ends in !!, so a missing id throws
 * when the binding is created.
 */
package registration

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.customutils.CustomButton

/** The views of fragment_register_centers. */
class RegisterCentersBinding(val root: View) {
    val loadingFrame: FrameLayout = root.findViewById<FrameLayout>(R.id.frame_loading)!!
    val contentLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_register_centers_content)!!
    val centerList: TextView = root.findViewById<TextView>(R.id.tv_register_centers_list)!!
    val singleCenter: TextView = root.findViewById<TextView>(R.id.iv_register_centers_single)!!
    val continueButton: CustomButton = root.findViewById<CustomButton>(R.id.btn_register_centers_continue)!!
}
