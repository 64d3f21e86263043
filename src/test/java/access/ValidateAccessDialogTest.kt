/*
 * Launches LaunchActivity under Robolectric against StubBackend, with saved credentials for a
 * member whose twoFactorCode is set. It waits for the dialog tagged VALIDATE_ACCESS_DIALOG and
 * types digits into its Compose text fields. StubBackend is shared static state, so each test
 * resets it and fills its centers and members before launching. Koin's global context is read for
 * the repository, the selected center and the token, and is stopped after each test.
 */
package access

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.AccountItemBinding
import app.launch.viewmodel.LaunchRepository
import backend.DeviceNetwork
import backend.StubBackend
import com.proyecto.maisqueauga.R
import data.CentersDatabaseManager
import com.zalnerix.home.HomeActivity
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.login.fragment.AccountSelectorFragment
import data.MemberProvider
import login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The six-digit code asked when the chosen account has two-factor authentication on. */
@RunWith(RobolectricTestRunner::class)
class ValidateAccessDialogTest {
    /**
     * An empty rule: the test sets no content, and its finders search the Compose hierarchy that
     * the activity's dialog shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = stopKoin()

    /**
     * Polls up to 250 times, draining the main looper before each check and sleeping 20 ms after a
     * miss, so about five seconds of sleeping pass before it fails. Work posted back to the main
     * thread only runs when the looper is idled.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * The fragment added last to the launch nav host's child manager, which is the screen it
     * currently shows.
     */
    private fun LaunchActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_launch) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * Fields are all nodes with a set-text action, in tree order; digit i goes to field from + i,
     * so enter("0", from = 5) types into the sixth field. from plus the code's length must not
     * exceed the number of fields.
     */
    private fun enter(code: String, from: Int = 0) {
        val fields = compose.onAllNodes(hasSetTextAction())
        code.forEachIndexed { i, digit -> fields[from + i].performTextInput(digit.toString()) }
    }

    @Test
    fun codeScreenConfirmsWhenFullWrongCodeShowsClosableErrorRightOneTakesTheAccount() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        // Two centers give the member two accounts, which brings up the account selector; the
        // single-center test below gets the dialog straight on the launch screen.
        StubBackend.centers += listOf(StubBackend.Center(1, "Vigo"), StubBackend.Center(2, "Lugo"))
        StubBackend.members += StubBackend.Member("t1", listOf(1, 2), "ana@mail.test", "pw", "Ana", twoFactorCode = "123456")
        GlobalContext.get().get<LaunchRepository>().saveCredentials("ana@mail.test", "pw")
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        waitUntil { activity.screen() is AccountSelectorFragment }
        val selector = activity.screen() as AccountSelectorFragment
        val list = activity.findViewById<RecyclerView>(R.id.rv_account_selector)!!
        // Without a measure and layout pass the RecyclerView has created no rows, and
        // getChildAt(1) would be null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.getChildAt(1).getTag(R.id.dataBinding) as AccountItemBinding).backgroundView.performClick()
        selector.binding.continueButton.performClick()
        waitUntil { selector.childFragmentManager.findFragmentByTag("VALIDATE_ACCESS_DIALOG") != null }

        // Five of six digits leave Confirm disabled; the sixth digit completes the full but wrong
        // code 123450.
        enter("12345")
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        enter("0", from = 5)
        compose.onNodeWithText("Confirm").assertIsEnabled().performClick()
        waitUntil { runCatching { compose.onNodeWithText("The code is not valid").assertExists() }.isSuccess }
        compose.onNodeWithText("Try again").performClick()
        compose.onNodeWithText("The code is not valid").assertDoesNotExist()
        assertNull(shadowOf(activity).nextStartedActivity)

        enter("123456")
        compose.onNodeWithText("Confirm").performClick()
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        // Row 1 was the second account, for center 2 (Lugo), so that center is stored along with
        // the member's token.
        assertEquals(2, GlobalContext.get().get<CentersDatabaseManager>().selectedCenterId)
        assertEquals("t1", GlobalContext.get().get<MemberProvider>().token)
    }

    @Test
    fun singleAccountWithTwoFactorAsksItsCodeAtLaunchAndAtTheLoginForm() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += StubBackend.Center(1, "Vigo")
        StubBackend.members += StubBackend.Member("t2", listOf(1), "bea@mail.test", "pw", "Bea", twoFactorCode = "654321")
        GlobalContext.get().get<LaunchRepository>().saveCredentials("bea@mail.test", "pw")
        val launched = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        waitUntil { launched.screen().childFragmentManager.findFragmentByTag("VALIDATE_ACCESS_DIALOG") != null }
        enter("654321")
        compose.onNodeWithText("Confirm").performClick()
        waitUntil { shadowOf(launched).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertEquals("t2", GlobalContext.get().get<MemberProvider>().token)

        // Clearing LOGIN_PREFERENCES drops the credentials saved above, so the next launch ends on
        // the login form and the code is asked again after the form's own login.
        ApplicationProvider.getApplicationContext<android.content.Context>().getSharedPreferences("LOGIN_PREFERENCES", 0).edit().clear().commit()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        waitUntil { activity.screen() is LoginFragment }
        val form = activity.screen() as LoginFragment
        form.binding.usernameField.setText("bea@mail.test")
        form.binding.passwordField.setText("pw")
        form.binding.button.performClick()
        waitUntil { form.childFragmentManager.findFragmentByTag("VALIDATE_ACCESS_DIALOG") != null }
        enter("654321")
        compose.onNodeWithText("Confirm").performClick()
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
    }
}
