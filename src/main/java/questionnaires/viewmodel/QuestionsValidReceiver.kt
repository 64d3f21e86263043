/*
 * Any received broadcast re-runs the question check on completeForm and posts the result to
 * questionsValid; it throws if no form has been fetched yet.
 */
package questionnaires.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class QuestionsValidReceiver(private val viewModel: InductionFormViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        viewModel.questionsValid.setValue(FormMapper.checkQuestionsForm(viewModel.completeForm))
    }
}
