/*
 * Robolectric tests for shared UI components, each built on one AppCompatActivity created with the
 * test instance, checking what a setter or a tap changes. The header and the add button are
 * checked through their binding and child views. The week selector is checked through the date
 * dialog it shows on click, and the item cell only through a click that must not throw. Koin is
 * stopped after every test so its global context does not carry over into the next one.
 */
package com.zalnerix.common

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.support.ClickDispatcher
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.proyecto.maisqueauga.R
import com.zalnerix.calendaritem.WeekSelector
import com.zalnerix.common.component.AddElementButton
import com.zalnerix.common.component.HeaderDoubleText
import components.ItemCell
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The shared views: what their setters and taps change. */
@RunWith(RobolectricTestRunner::class)
class CommonViewsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a fresh activity. The theme
     * is set before setup() because Material components such as FloatingActionButton require a
     * MaterialComponents theme when they are inflated.
     */
    private val screen: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()

    @After
    fun stop() = stopKoin()

    @Test
    fun settersChangeTheirOwnViews() {
        // Built with an empty attribute set, so only the component's defaults apply before the
        // text is set.
        val header = HeaderDoubleText(screen, Robolectric.buildAttributeSet().build())
        header.headerDoubleTextBinding.tvTitle.text = "Title"
        header.setSubtitle("Subtitle")
        assertEquals("Title", header.headerDoubleTextBinding.tvTitle.text.toString())
        assertEquals("Subtitle", header.headerDoubleTextBinding.tvSubtitle.text.toString())

        val button = AddElementButton(screen, Robolectric.buildAttributeSet().build())
        // The colour is expected to reach the inner FloatingActionButton's background tint;
        // defaultColor reads the tint list's colour for the default state.
        button.customColor = Color.RED
        assertEquals(Color.RED, button.findViewById<FloatingActionButton>(R.id.btn_add_new_element)!!.backgroundTintList!!.defaultColor)
    }

    @Test
    fun theWeekSelectorTakesThePickedDate() {
        val selector = WeekSelector(screen)
        // The click is expected to show a DatePickerDialog; getLatestDialog returns the most
        // recently shown dialog, so the cast fails if some other dialog came last.
        selector.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, Calendar.MARCH, 14)
        // Pressing the positive button delivers the date-set callback; idling the main looper lets
        // any posted work finish before selector.calendar is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Compares year, month and day in that order; Calendar.MONTH is zero-based, so the MARCH
        // constant is used rather than a literal.
        assertEquals(listOf(2026, Calendar.MARCH, 14), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map { selector.calendar.get(it) })
    }

    @Test
    fun anItemCellTapDoesNotCrash() {
        // There is no assertion: the test passes as long as onClick returns without throwing.
        ClickDispatcher(3, ItemCell()).onClick(View(screen))
    }
}
