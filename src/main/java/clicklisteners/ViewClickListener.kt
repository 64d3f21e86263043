package clicklisteners

import android.view.View
import android.view.animation.AnimationUtils
import app.diary.component.TrainingPlanComponent
import com.proyecto.maisqueauga.R
import com.zalnerix.inductionassistant.ui.fragments.InductionAssistantListFragment
import com.zalnerix.training.trainingsession.TrainingSessionActivity

/**
 * Click listeners on a view of [target]: kind 6 starts today's training session from the training
 * card's action button; kind 10 hides the induction assistant's progress snackbar.
 */
class ViewClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> {
                val component = target as TrainingPlanComponent
                val context = component.binding.root.context
                context.startActivity(TrainingSessionActivity.intent(context))
            }
            else -> {
                val snackbar = (target as InductionAssistantListFragment).binding.snackbarInductionAssistant
                snackbar.root.startAnimation(AnimationUtils.loadAnimation(snackbar.root.context, R.anim.anim_bottom_down))
                snackbar.root.visibility = View.GONE
            }
        }
    }
}
