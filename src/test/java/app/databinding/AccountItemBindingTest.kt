/*
 * Inflates item_account_selector through DataBindingUtil and checks that the binding's fields
 * point at the layout's views. It also checks that setSelectedState tints the radio button only
 * once the main looper runs the pending binding.
 */
package app.databinding

import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.proyecto.maisqueauga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountItemBindingTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun bindsRowViewsAndTintsRadioOnNextFrame() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // AppCompat widgets in the row need an AppCompat theme to inflate.
        context.setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val parent = FrameLayout(context)
        val binding: AccountItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_account_selector, parent, true)

        assertSame(binding.root, parent.getChildAt(0))
        // The binding is stored under the R.id.dataBinding tag of its root;
        // ValidateAccessDialogTest reads a row's binding back from this tag.
        assertSame(binding, binding.root.getTag(R.id.dataBinding))
        assertEquals(R.id.tv_login_name_center_account_selector, binding.nameText.id)
        assertEquals(R.id.tv_login_name_user_account_selector, binding.detailText.id)
        assertEquals(R.id.item_login_click_account_selector, binding.backgroundView.id)
        assertEquals(R.id.separator_account_selector, binding.dividerView.id)
        assertEquals(R.id.iv_login_account_selector, binding.avatarImage.id)

        binding.setSelectedState(Color.RED)
        // The colour is only queued; it reaches the view when the looper idles.
        assertEquals(true, binding.hasPendingBindings())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, binding.hasPendingBindings())
        assertEquals(Color.RED, binding.radioButton.buttonTintList!!.defaultColor)
    }
}
