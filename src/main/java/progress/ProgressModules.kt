/*
 * Groups the Koin modules for the training, progress and chat areas. Six of the eight modules are
 * empty. communicationModule builds the chat auth service and five chat and video call view
 * models, and progressUiModule builds ten training and workout view models. Koin resolves each
 * get() when a view model is first requested, so every type asked for must be defined in some
 * loaded module.
 */
package progress

import addreplace.AddOrReplaceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import register.RegisterLogsViewModel
import register.TypeRegisterViewModel
import selftraining.SelfTrainingViewModel
import viewmodel.WorkoutDetailsViewModel
import trainingsession.SessionViewModel
import app.workout.editable.DetailExerciseEditableViewModel
import app.workout.viewmodel.SeeWorkoutViewModel
import viewmodel.BookingWorkoutViewModel
import viewmodel.SaveToMyWorkoutsViewModel

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object ProgressModules {
    /**
     * An empty module loads without error and adds no definitions.
     */
    val progressRepositoryModule = module { }
    val progressMapperModule = module { }
    val progressUtilsModule = module { }
    val progressDomainModule = module { }
    val workoutUtilsModule = module { }
    val communicationModule = module {
        // This needs a Retrofit definition from another loaded module. The service is created once
        // and shared as a single.
        single { get<retrofit2.Retrofit>().create(app.chat.api.ChatAuthService::class.java) }
        viewModel { chat.ConversationViewModel(get(), get()) }
        viewModel { chat.ProfessionalsViewModel(get()) }
        viewModel { chat.MyChatViewModel(get(), get(), get()) }
        viewModel { chat.ScheduledVideoCallViewModel(get()) }
        // androidContext() works only if Koin was started with an Android context, otherwise it
        // throws when this view model is built.
        viewModel { videocall.VideoCallViewModel(get(), get(), androidContext()) }
    }
    val progressCommunicationModule = module { }
    val progressUiModule = module {
        // params.get() takes the first parameter the caller passes when requesting the view model.
        // Asking for it without parameters fails, while the other get() calls resolve from the
        // graph.
        viewModel { params -> SessionViewModel(params.get(), get(), get()) }
        viewModel { WorkoutDetailsViewModel(get(), get(), get()) }
        // Like SessionViewModel, this one needs a parameter passed at request time.
        viewModel { params -> AddOrReplaceViewModel(params.get(), get()) }
        viewModel { RegisterLogsViewModel(get(), get()) }
        viewModel { TypeRegisterViewModel(get()) }
        viewModel { SelfTrainingViewModel(get()) }
        viewModel { BookingWorkoutViewModel(get()) }
        viewModel { SeeWorkoutViewModel(get()) }
        viewModel { SaveToMyWorkoutsViewModel(get()) }
        viewModel { DetailExerciseEditableViewModel() }
    }
}
