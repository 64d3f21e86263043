/*
 * On any broadcast, recomputes questionsValid from the view model's completeForm and ignores the
 * intent's contents, so completeForm must already be set.
 */
package questionnaires.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class FormValidReceiver(private val viewModel: FormViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        viewModel.questionsValid.setValue(FormMapper.checkQuestionsForm(viewModel.completeForm))
    }
}
