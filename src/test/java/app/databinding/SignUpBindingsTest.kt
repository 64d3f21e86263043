/*
 * Inflates sign-up layouts through a generic helper, where the declared binding type picks the
 * class each layout is read as. It then sets colours and checks them after the main looper runs
 * the pending bindings.
 */
package app.databinding

import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.proyecto.maisqueauga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpBindingsTest {
    /**
     * Material component widgets in these layouts need a MaterialComponents theme, set before any
     * inflation.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>().apply {
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
    }

    @After
    fun stop() = stopKoin()

    /**
     * T is inferred from the caller's variable; if the layout's generated binding is a different
     * class, the assignment fails with a cast error.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), true)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun returnAndResetButtonsTakeTheColoursSet() {
        val returnBinding: ReturnToLoginBinding = inflate(R.layout.fragment_return_to_login)
        // The reset-password layout is read as the same ReturnToLoginBinding class as the return
        // layout.
        val resetBinding: ReturnToLoginBinding = inflate(R.layout.fragment_reset_password)
        for (binding in listOf(returnBinding, resetBinding)) {
            binding.setColor(Color.BLUE)
            binding.setTint(Color.YELLOW)
            idle()
            assertEquals(Color.BLUE, binding.returnButton.backgroundTintList!!.defaultColor)
            assertEquals(Color.YELLOW, binding.returnButton.currentTextColor)
        }
        assertSame(resetBinding, resetBinding.root.getTag(R.id.dataBinding))
    }

    @Test
    fun createPasswordBindsItsContentForm() {
        // The create-password layout yields a ButtonFormBaseBinding, whose form is reached through
        // newPasswordForm.
        val binding: ButtonFormBaseBinding = inflate(R.layout.fragment_create_new_password)
        assertEquals(R.id.et_login_new_password, binding.newPasswordForm.firstInput.id)
        assertEquals(R.id.et_login_repeat_new_password_layout, binding.newPasswordForm.secondLayout.id)
        assertEquals(R.id.headerComponent, binding.newPasswordForm.header.id)
    }

    @Test
    fun termsBindingRunsItsIncludedContent() {
        val binding: TermsConditionsBinding = inflate(R.layout.fragment_terms_conditions)
        assertEquals(R.id.web_view_terms_conditions, binding.contentBinding.webView.id)
        // After both setters, the idle below must leave the outer binding with nothing pending.
        binding.contentBinding.setSwitchState(Color.RED)
        binding.setColor(Color.GREEN)
        binding.acceptButton.isEnabled = true
        idle()
        assertFalse(binding.hasPendingBindings())
        assertEquals(Color.GREEN, binding.acceptButton.backgroundTintList!!.defaultColor)
    }
}
