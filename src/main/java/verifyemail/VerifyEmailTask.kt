package verifyemail

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine that asks again whether the e-mail of [viewModel]'s member is verified; launched in its scope. */
class VerifyEmailTask(private val viewModel: VerifyEmailViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verifyEmail()
}
