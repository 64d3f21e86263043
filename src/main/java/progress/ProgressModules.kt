package progress

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object ProgressModules {
    val progressRepositoryModule = module { }
    val progressMapperModule = module { }
    val progressUtilsModule = module { }
    val progressDomainModule = module { }
    val workoutUtilsModule = module { }
    val communicationModule = module {
        single { get<retrofit2.Retrofit>().create(app.chat.api.ChatAuthService::class.java) }
        viewModel { chat.ConversationViewModel(get(), get()) }
        viewModel { chat.ProfessionalsViewModel(get()) }
        viewModel { chat.MyChatViewModel(get(), get()) }
        viewModel { chat.ScheduledVideoCallViewModel(get()) }
        viewModel { navargs.VideoCallViewModel(get(), get(), androidContext()) }
    }
    val progressCommunicationModule = module { }
    val progressUiModule = module { }
}
