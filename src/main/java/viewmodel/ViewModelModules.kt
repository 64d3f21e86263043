package viewmodel

import accountselector.AccountSelectorViewModel
import app.launch.viewmodel.LaunchViewModel
import briviria.BriviRiaViewModel
import diarytraining.TrainingPlanViewModel
import login.LoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions started by App: the screens' view models. */
object ViewModelModules {
    val viewModelModule = module {
        viewModel {
            LaunchViewModel().apply {
                repository = get()
                session = get()
                sessionSettings = get()
            }
        }
        viewModel { LoginViewModel(get(), get(), get()) }
        viewModel { AccountSelectorViewModel(get()) }
        viewModel { params -> BriviRiaViewModel(params.get(), get(), get()) }
        viewModel { LegacyYourDiaryViewModel(get()) }
        viewModel { TrainingPlanViewModel(get(), get()) }
        viewModel { YourAssistantViewModel(get()) }
        viewModel { ShopDiaryViewModel(get()) }
    }
}
