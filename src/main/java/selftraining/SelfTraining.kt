package selftraining

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import app.result.ResultScreenFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.SelfTrainingSession
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.training.selftraining.fragment.SelfTrainingExerciseDetailsFragment
import com.zalnerix.training.trainingsession.TrainingSessionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult

/** SelfTrainingSessionListFragment's arguments: the self-training plan listed. */
data class SelfTrainingSessionListArgs(@JvmField val planId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SelfTrainingSessionListArgs(bundle.getInt("planId"))
    }
}

/** A plan's [sessions] (null when they could not be loaded), and [started] once a session became the member's. */
class SelfTrainingViewModel(private val api: SelfTrainingApi) : ViewModel() {
    val sessions = MutableLiveData<List<SelfTrainingSession>?>()
    val started = MutableLiveData<Boolean>()

    fun loadSessions(planId: Int) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.sessions(planId) } }
        sessions.value = (result as? ApiResult.Success)?.data?.responseData
    }

    fun startSession(planId: Int, id: Int) = viewModelScope.launch {
        started.value = withContext(Dispatchers.IO) { ApiResult.of { api.startSession(planId, id) } } is ApiResult.Success
    }
}

/** Confirming a started self-training session opens it as today's training session. */
class SelfTrainingConfirmListener(private val fragment: SelfTrainingExerciseDetailsFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() {
        val activity = fragment.activity ?: return
        activity.startActivity(TrainingSessionActivity.intent(activity))
        activity.finish()
    }
}

/** The dialog that confirms a started self-training session; its button tells [listener]. */
object SelfTrainingConfirmDialog {
    fun create(context: Context, listener: ResultScreenFragment.ResultAction) = ResultScreenFragment().also {
        it.resultData = ResultData(
            title = context.getString(R.string.txt_self_training_started),
            textButton1 = context.getString(R.string.txt_ok),
            listener1 = listener
        )
    }
}

/**
 * Run once the confirm dialog of a started session shows, for the details screen [target]: kind 8
 * takes away its Start button, as the session is started already.
 */
class StartedSessionRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        val fragment = target as SelfTrainingExerciseDetailsFragment
        fragment.view?.findViewById<View>(R.id.btn_start_self_training)?.visibility = View.GONE
    }
}
