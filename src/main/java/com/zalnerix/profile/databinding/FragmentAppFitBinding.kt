/*
 * Binds the fragment_app_fit layout's toolbar, header, description and both answer buttons, and
 * applies one colour to the answers when customization is set.
 */
package com.zalnerix.profile.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/** fragment_app_fit's views; [customization] is the centre's colour, given to both answers. */
class FragmentAppFitBinding(private val rootView: View) : ViewBinding {
    val fitToolbar: ToolbarComponent = rootView.findViewById(R.id.fit_toolbar)!!
    val fitHeader: HeaderDoubleText = rootView.findViewById(R.id.fit_header)!!
    val fitDescription: TextView = rootView.findViewById(R.id.tv_fit_description)!!
    val btnAppFitResponsePositive: ViewGroup = rootView.findViewById(R.id.btn_app_fit_response_positive)!!
    val btnAppFitResponseNegative: TextView = rootView.findViewById(R.id.btn_app_fit_response_negative)!!
    /**
     * Holds 0 until set; the views keep their layout colours until then, since only the setter
     * paints them.
     */
    var customization: Int = 0
        set(value) {
            field = value
            // The positive answer takes the colour as its background and the negative one as its
            // text colour.
            btnAppFitResponsePositive.setBackgroundColor(value)
            btnAppFitResponseNegative.setTextColor(value)
        }

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflated without a parent, so the root isn't attached to any view here.
         */
        fun inflate(inflater: LayoutInflater) = FragmentAppFitBinding(inflater.inflate(R.layout.fragment_app_fit, null, false))
    }
}
