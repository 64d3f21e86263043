package authentication2fa

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.ValidateAccess2faViewModel

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object Authentication2faModules {
    val viewModelAuthentication2FA = module {
        viewModel { ValidateAccess2faViewModel(get(), get()) }
    }
}
