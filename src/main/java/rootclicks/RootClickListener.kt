package rootclicks

import android.view.View
import app.diary.component.TrainingPlanComponent
import com.zalnerix.training.trainingsession.TrainingSessionActivity

/** Click listeners on the root of [target]'s card: kind 10, the training card of a workout, starts today's training session. */
class RootClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            10 -> {
                val context = (target as TrainingPlanComponent).binding.root.context
                context.startActivity(TrainingSessionActivity.intent(context))
            }
        }
    }
}
