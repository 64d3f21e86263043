/*
 * Drives the assistant card of the diary. bind casts the binding, fills the completed card's title
 * and description and passes the status container's clicks to a ClickDispatcher. observe shows the
 * status container and a progress bar, registers an observer and launches the load. Every emission
 * from yourAssistantData, null included, hides the progress bar; the value itself is never read.
 * bind must run before observe because both use the lateinit binding.
 */
package app.diary.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import app.ui.listeners.ClickDispatcher
import component.DiaryComponent
import databinding.YourAssistantBinding
import kotlinx.coroutines.launch
import viewmodel.YourAssistantViewModel

class YourAssistantComponent constructor(
    val lifecycle: LifecycleOwner,
    @JvmField val navController: NavController?,
    val yourAssistantViewModel: YourAssistantViewModel,
) : DiaryComponent {

    lateinit var binding: YourAssistantBinding

    private val yourAssistantObserver = Observer<Any?> {
        binding.progressBarLayout.visibility = View.GONE
    }

    override fun componentType(): DiaryComponentEnum {
        return DiaryComponentEnum.ASSISTANT
    }

    override fun <T> bind(diaryComponentBinding: T) {
        binding = diaryComponentBinding as YourAssistantBinding
        with(binding) {
            with(layoutCompleted.tvCompletedTitle) {
                text = root.context.getString(R.string.txt_you_completed)
            }
            with(layoutCompleted.tvCompletedDescription) {
                text = root.context.getString(R.string.txt_you_have_finished)
            }
            // this@YourAssistantComponent is needed because a bare this inside with(binding) would
            // be the binding.
            statusContainer.setOnClickListener(ClickDispatcher(9, this@YourAssistantComponent))
        }
    }

    override fun observe() {
        binding.statusContainer.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the completed card's space reserved while it is hidden.
        binding.layoutCompleted.cardCompleted.visibility = View.INVISIBLE
        // The bar stays on screen until the first emission reaches yourAssistantObserver, so it
        // stays visible if the load never emits.
        binding.progressBarLayout.visibility = View.VISIBLE

        yourAssistantViewModel.yourAssistantData.observe(lifecycle, yourAssistantObserver)
        yourAssistantViewModel.viewModelScope.launch {
            yourAssistantViewModel.loadYourAssistant()
        }
    }
}
