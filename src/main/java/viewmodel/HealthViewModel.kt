package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import health.HealthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The profile and health home: the member's health profile, loaded from the members API. */
class HealthViewModel(private val repository: HealthRepository) : ViewModel() {
    val profile = MutableStateFlow(repository.profile)

    init {
        viewModelScope.launch { profile.value = repository.loadProfile() }
    }
}
