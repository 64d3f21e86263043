/*
 * Drives the 2FA login view model, taken from Koin, against the stub backend. Digits typed one at
 * a time fill the UI state. A wrong code raises the code error without handing accounts on,
 * closing the dialog resets the state, and the right code yields the member's account for the
 * temporary account's centre. waitUntil runs the main looper between polls because the exchange
 * completes asynchronously.
 */
package auth2fa

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import com.zalnerix.common.entities.api.login.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The six-digit 2FA login through the view model that TwoFactorCodeScreen drives. */
@RunWith(RobolectricTestRunner::class)
class Login2FAViewModelTest {
    @After
    fun stop() = stopKoin()

    /**
     * Up to 250 rounds, 20 ms apart, which is about five seconds. Each round drains main-looper
     * tasks before it checks, and the helper throws if the condition never holds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun rightCodeHandsOnTheCentresAccountsAndWrongOneShowsInvalidCodeUntilClosed() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += listOf(StubBackend.Center(1, "Vigo"), StubBackend.Center(2, "Lugo"))
        // The member belongs to both centres and expects the code 123456.
        StubBackend.members += StubBackend.Member("t1", listOf(1, 2), "ana@mail.test", "pw", "Ana", twoFactorCode = "123456")
        // The temporary account names centre 2. After a successful exchange the same fields are
        // expected back with the real token t1 in place of tmp-t1.
        val temporal = Account("tmp-t1", 2, "Lugo", "Ana", true)
        // parametersOf passes the temporary account to the view model's Koin definition.
        val viewModel = GlobalContext.get().get<Login2FAViewModel> { parametersOf(temporal) }

        "123450".forEachIndexed { i, c -> viewModel.updateCodeString(i, c.toString()) }
        // Each digit goes to its own index, so the six slots read back in typing order.
        assertEquals(listOf("1", "2", "3", "4", "5", "0"), viewModel.uiStateFlow.value.digits)
        // The callback must not run for a wrong code. Waiting on codeValidError shows that the
        // failure was reported instead.
        viewModel.login2FAExchange { throw AssertionError("a wrong code handed accounts on") }
        waitUntil { viewModel.uiStateFlow.value.codeValidError }

        viewModel.closeDialog()
        // Closing returns the whole state to its defaults with six empty digits, which clears both
        // the error and the typed code.
        assertEquals(Login2FAViewModel.Login2FAUiState(digits = List(6) { "" }), viewModel.uiStateFlow.value)

        var handed: List<Account>? = null
        "123456".forEachIndexed { i, c -> viewModel.updateCodeString(i, c.toString()) }
        viewModel.login2FAExchange { handed = it }
        waitUntil { handed != null }
        // Only the account for centre 2 comes back, even though the member also belongs to centre
        // 1.
        assertEquals(listOf(Account("t1", 2, "Lugo", "Ana", true)), handed)
        assertFalse(viewModel.uiStateFlow.value.responseError)
    }
}
