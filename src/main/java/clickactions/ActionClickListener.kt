package clickactions

import android.view.View
import app.diary.component.TrainingPlanComponent
import centers.CenterSelectionDialog
import com.zalnerix.training.trainingsession.TrainingSessionActivity
import registration.RegisterCentersFragment

/**
 * Click listeners holding two values. Kind 6 ([first] the training card, [second] its workout
 * state) starts today's training session; kind 9 ([first] the centres, [second] the centres
 * screen) opens the centre choice, which hands the centre picked to that screen.
 */
class ActionClickListener(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> {
                val context = (first as TrainingPlanComponent).binding.root.context
                context.startActivity(TrainingSessionActivity.intent(context))
            }
            9 -> {
                val fragment = second as RegisterCentersFragment
                CenterSelectionDialog().apply { listener = fragment }.show(fragment.childFragmentManager, "CENTER_SELECTION")
            }
        }
    }
}
