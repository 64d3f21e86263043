package trainingbinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.proyecto.maisqueauga.R

/** Binding of fragment_add_or_replace_exercise_detail: the picked exercise's name, Confirm and the loader. */
class AddOrReplaceExerciseDetailBinding(@JvmField val root: View) {
    @JvmField val name: TextView = root.findViewById(R.id.tv_exercise_detail_name)!!
    @JvmField val btnConfirm: Button = root.findViewById(R.id.btn_confirm_exercise)!!
    @JvmField val loadingView: View = root.findViewById(R.id.loading_view)!!
}
