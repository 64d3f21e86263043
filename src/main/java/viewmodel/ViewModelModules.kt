/*
 * Declares the Koin module that builds each screen's view model, with constructor arguments
 * resolved by type through get(). Most definitions need nothing from the caller. A few take a
 * value only the requesting screen has from the parameters passed with the request, so those
 * screens must supply it. HealthTestViewModel is the one entry whose argument is assembled inline
 * rather than resolved. LaunchViewModel is the one entry filled through properties after
 * construction.
 */
package viewmodel

import accountselector.AccountSelectorViewModel
import app.launch.viewmodel.LaunchViewModel
import auth2fa.Login2FAViewModel
import login.CreateNewPasswordViewModel
import settings.MainSettingsViewModel
import language.LanguageViewModel
import settings.NotificationNoticesViewModel
import settings.PersonalInformationViewModel
import diarytraining.TrainingPlanViewModel
import login.LoginViewModel
import login.ResetPasswordViewModel
import login.SignUpViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import registration.RegisterCentersViewModel
import terms.TermsConditionsViewModel
import viewmodels.DataAccessViewModel
import viewmodels.DataDownloadViewModel
import viewmodels.DeleteAccountViewModel
import viewmodels.ShopCategoriesViewModel
import verifyemail.VerifyEmailViewModel

/** Koin definitions started by App: the screens' view models. */
object ViewModelModules {
    /**
     * Each viewModel block is a factory. A screen that asks gets an instance kept by its own
     * ViewModelStoreOwner, so two screens do not share one.
     */
    val viewModelModule = module {
        viewModel {
            // LaunchViewModel takes no constructor arguments. Its three dependencies are assigned
            // inside apply, before Koin hands the instance out, so no caller sees it unset.
            LaunchViewModel().apply {
                repository = get()
                session = get()
                sessionSettings = get()
            }
        }
        viewModel { LoginViewModel(get(), get(), get()) }
        viewModel { AccountSelectorViewModel(get(), get(), get()) }
        // The first argument comes from the parameters the caller passes, not from the graph, so
        // requesting this view model without one fails to resolve.
        viewModel { params -> Login2FAViewModel(params.get(), get(), get()) }
        viewModel { TermsConditionsViewModel(get(), get(), get(), get()) }
        viewModel { CreateNewPasswordViewModel(get()) }
        viewModel { ResetPasswordViewModel(get()) }
        viewModel { MainSettingsViewModel(get(), get(), get()) }
        viewModel { NotificationNoticesViewModel(get(), get(), get()) }
        viewModel { PersonalInformationViewModel(get(), get()) }
        viewModel { DataAccessViewModel(get(), get()) }
        viewModel { DataDownloadViewModel(get(), get()) }
        viewModel { DeleteAccountViewModel(get()) }
        viewModel { LanguageViewModel(get(), get()) }
        viewModel { LegacyYourDiaryViewModel(get()) }
        viewModel { TrainingPlanViewModel(get(), get()) }
        viewModel { YourAssistantViewModel(get()) }
        viewModel { ShopDiaryViewModel(get()) }
        viewModel { ShopCategoriesViewModel(get()) }
        viewModel { SignUpViewModel(get(), get()) }
        viewModel { RegisterCentersViewModel(get()) }
        viewModel { VerifyEmailViewModel(get()) }
        viewModel { HealthViewModel(get()) }
        viewModel { ManualRegisterWeightViewModel(get(), get()) }
        // HealthTestSettings is not registered itself. Each HealthTestViewModel gets a new one
        // built from the resolved Context, all over the same HEALTH_TEST_CARDS preferences file.
        viewModel { HealthTestViewModel(HealthTestSettings(get())) }
        viewModel { FitQuestViewModel(get()) }
        viewModel { RockportTestViewModel(get()) }
        viewModel { ParQViewModel(get()) }
        viewModel { CooperTestViewModel(get(), get()) }
        viewModel { NutritionalAnalysisViewModel(get()) }
        viewModel { WeigingHistoryViewModel(get(), get(), get()) }
        viewModel { PollViewModel(get()) }
        viewModel { questionnaires.viewmodel.InductionFormViewModel(get(), get(), get(), get(), get()) }
        viewModel { questionnaires.viewmodel.FormViewModel(get()) }
        viewModel { induction.InductionBookingViewModel(get()) }
        viewModel { settings.BasculeConfigViewModel(get(), get(), get()) }
        // The fragment is destructured from the caller's parameters as a Fragment. A request that
        // passes none, or passes another type first, cannot build this view model.
        viewModel { (fragment: androidx.fragment.app.Fragment) -> googlefit.AppFitViewModel(fragment) }
    }
}
