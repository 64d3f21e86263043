package progress

import app.workout.editable.DetailExerciseEditableViewModel
import app.workout.viewmodel.SeeWorkoutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.BookingWorkoutViewModel
import viewmodel.SaveToMyWorkoutsViewModel

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object ProgressModules {
    val progressRepositoryModule = module { }
    val progressMapperModule = module { }
    val progressUtilsModule = module { }
    val progressDomainModule = module { }
    val workoutUtilsModule = module { }
    val communicationModule = module { }
    val progressCommunicationModule = module { }
    val progressUiModule = module {
        viewModel { BookingWorkoutViewModel(get()) }
        viewModel { SeeWorkoutViewModel(get()) }
        viewModel { SaveToMyWorkoutsViewModel(get()) }
        viewModel { DetailExerciseEditableViewModel() }
    }
}
