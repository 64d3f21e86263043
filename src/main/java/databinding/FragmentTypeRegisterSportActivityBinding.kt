/*
 * View binding for choosing between classes and sport. Each option view is wrapped as a
 * TypeButton, an Option built on its radio button, and both are passed with the Continue button to
 * the TypeRegisterSportBinding parent. Because the wrappers are default constructor arguments, the
 * parent and these fields hold the same instances. A TypeButton repaints its container whenever
 * its mainColor is set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.ui.ToolbarComponent
import trainingbinding.TypeRegisterSportBinding

/** Binding of fragment_type_register_sport_activity: the two types (classes, sport) to choose from, drawn in [mainColor], and Continue. */
class FragmentTypeRegisterSportActivityBinding private constructor(
    private val rootView: View,
    @JvmField val btnTypeHour: TypeButton = TypeButton(rootView.findViewById(R.id.btn_type_hour)!!),
    @JvmField val btnTypeSport: TypeButton = TypeButton(rootView.findViewById(R.id.btn_type_sport)!!)
) : TypeRegisterSportBinding(btnTypeHour, btnTypeSport, rootView.findViewById(R.id.btn_continue)!!) {
    /**
     * Only stored; setting it does not reach the two TypeButtons, each of which has its own
     * mainColor.
     */
    var mainColor: Int = 0
    var secondaryColor: Int = 0

    /**
     * These lookups run after the parent constructor, which has already received both options and
     * Continue.
     */
    @JvmField val toolbar: ToolbarComponent = rootView.findViewById(R.id.toolbar_component)!!
    @JvmField val buttonBack: Button = rootView.findViewById(R.id.button_back)!!

    override fun getRoot(): View = rootView

    /** An included item_type_register; setting [mainColor] paints it. */
    class TypeButton(@JvmField val containerType: View) :
        TypeRegisterSportBinding.Option(containerType.findViewById(R.id.radio_button)!!) {
        @JvmField val txtTypeSport: TextView = containerType.findViewById(R.id.txt_type_sport)!!
        var mainColor: Int = 0
            set(value) {
                // The value is kept first, so reading mainColor returns what was last painted.
                field = value
                // The whole included container is filled; setting 0 makes it transparent.
                containerType.setBackgroundColor(value)
            }
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentTypeRegisterSportActivityBinding(inflater.inflate(R.layout.fragment_type_register_sport_activity, null, false))
    }
}
