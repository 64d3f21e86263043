package core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object CoreViewModelModules {
    val viewModelModule = module {
        viewModel { MainViewModel(MainViewModel.AppSettings(get(), get())) }
    }
}
