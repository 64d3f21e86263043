/*
 * Shows the name of the Sport passed under "sport", which AddOrReplaceActivity.onSportSelected
 * supplies, and wires the back button to a ClickDispatcher.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.addreplace.Sport
import app.ui.support.ClickDispatcher

/** A sport picked in the add/replace lists ("sport"); Back returns to them. */
class AddOrReplaceSportDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_or_replace_sport_detail, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "sport" argument must be a Sport, or the cast throws.
        view.findViewById<TextView>(R.id.tv_sport_detail_name)!!.text = (requireArguments().getSerializable("sport") as Sport).name
        view.findViewById<View>(R.id.btn_sport_detail_back)!!.setOnClickListener(ClickDispatcher(27, this))
    }
}
