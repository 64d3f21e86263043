package viewmodel

import accountselector.AccountSelectorViewModel
import app.launch.viewmodel.LaunchViewModel
import briviria.BriviRiaViewModel
import login.CreateNewPasswordViewModel
import login.LoginViewModel
import login.ResetPasswordViewModel
import login.SignUpViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import registration.RegisterCentersViewModel
import terms.TermsConditionsViewModel
import verifyemail.VerifyEmailViewModel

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
        viewModel { TermsConditionsViewModel(get()) }
        viewModel { CreateNewPasswordViewModel(get()) }
        viewModel { ResetPasswordViewModel(get()) }
        viewModel { SignUpViewModel(get(), get()) }
        viewModel { RegisterCentersViewModel(get()) }
        viewModel { VerifyEmailViewModel(get()) }
    }
}
