package nutrition

import diet.DietViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions started by App; the area's definitions join as its classes come in. */
object NutritionGuidesModules {
    val viewModelNutritionGuides = module {
        viewModel { DietViewModel(get()) }
    }
}
