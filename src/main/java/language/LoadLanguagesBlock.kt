package language

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine that (re)loads the languages of [viewModel]; launched in the view model's scope. */
class LoadLanguagesBlock(private val viewModel: LanguageViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadLanguages()
}
