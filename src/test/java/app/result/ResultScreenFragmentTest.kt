/*
 * Shows ResultScreenFragment as a dialog over a bare AppCompatActivity, with a ResultData for each
 * TypeResultScreen, and checks which texts it shows and which action each button runs. The two
 * ResultAction listeners record into the shared runs list, so each case clears it first and then
 * expects exactly one entry. The last test renders the view into a bitmap to check the header's
 * colour for the WARNING level.
 */
package app.result

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ResultScreenFragmentTest {
    /**
     * Names of the actions run, in call order: "main" for listener1 and "close" for closeAction.
     */
    private val runs = mutableListOf<String>()

    @After
    fun stop() = stopKoin()

    /**
     * resultData is set before show, so it is in place when the view is built; the looper is idled
     * so the dialog's view exists on return.
     */
    private fun show(data: ResultData): ResultScreenFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ResultScreenFragment().also { it.resultData = data }
        fragment.show(activity.supportFragmentManager, "result")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Every text and button label is distinct, so a shown text reveals which field a layout uses.
     */
    private fun data(type: TypeResultScreen) = ResultData(
        title = "Title", text1 = "One", text2 = "Two", text3 = "Three",
        textButton1 = "B1", textButton2 = "B2", textButton3 = "B3", type = type, level = LevelResultScreen.WARNING,
        listener1 = object : ResultScreenFragment.ResultAction { override fun onAction() { runs += "main" } },
        closeAction = object : ResultScreenFragment.ResultAction { override fun onAction() { runs += "close" } },
    )

    private fun ResultScreenFragment.click(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ResultScreenFragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    @Test
    fun eachTypeShowsItsTextsAndItsMainButtonRunsListener1() {
        // type, a text view with the text it shows, the main button
        val mainButtons = listOf(
            Triple(TypeResultScreen.DOUBLE_TEXT, R.id.item_double_text_subtitle to "Two", R.id.btn_result_screen_default),
            Triple(TypeResultScreen.DOUBLE_TEXT_WITH_STAND_OUT, R.id.item_stand_out to "Two", R.id.btn_result_screen_default),
            Triple(TypeResultScreen.TRIPLE_TEXT, R.id.item_triple_text_bottom to "Three", R.id.btn_result_screen_default),
            Triple(TypeResultScreen.DOUBLE_BUTTON_TEXT, R.id.item_button_text_message to "One", R.id.item_button_text_button),
            Triple(TypeResultScreen.TRIPLE_BUTTON_TEXT, R.id.item_triple_button_text_message to "One", R.id.item_triple_button_text_button_top),
            Triple(TypeResultScreen.ADD_BOOKING_CALENDAR, R.id.item_double_text_subtitle to "Two", R.id.btn_result_screen_default),
        )
        for ((type, shown, button) in mainButtons) {
            runs.clear()
            val fragment = show(data(type))
            assertEquals("Title", fragment.text(R.id.tv_title))
            // Which field is shown depends on the type: the button types show text1 in their
            // message, TRIPLE_TEXT shows text3, and the other types show text2.
            assertEquals(type.name, shown.second, fragment.text(shown.first))
            fragment.click(button)
            assertEquals(type.name, listOf("main"), runs)
            // The main button also dismisses the dialog, leaving no dialog on the fragment.
            assertNull(type.name, fragment.dialog)
        }
    }

    @Test
    fun secondButtonsAndBackRunTheCloseAction() {
        // TRIPLE_BUTTON_TEXT has two close buttons, its middle one and the default one.
        // DOUBLE_BUTTON_TEXT's default button, ADD_BOOKING_CALENDAR's calendar button and the back
        // icon close too.
        val closeButtons = listOf(
            TypeResultScreen.DOUBLE_BUTTON_TEXT to R.id.btn_result_screen_default,
            TypeResultScreen.TRIPLE_BUTTON_TEXT to R.id.item_triple_button_text_button_middle,
            TypeResultScreen.TRIPLE_BUTTON_TEXT to R.id.btn_result_screen_default,
            TypeResultScreen.ADD_BOOKING_CALENDAR to R.id.bt_result_add_calendar,
            TypeResultScreen.DOUBLE_TEXT to R.id.iv_back,
        )
        for ((type, id) in closeButtons) {
            runs.clear()
            show(data(type)).click(id)
            // The message names the type and the view id, telling which pair failed.
            assertEquals("$type $id", listOf("close"), runs)
        }
    }

    @Test
    fun satisfactionCardsHandTheirChoiceToTheCallback() {
        var chosen: Satisfaction? = null
        val fragment = show(data(TypeResultScreen.SATISFACTION).apply {
            satisfaction1 = Satisfaction.VERY_DIFFICULT
            satisfaction2 = Satisfaction.VERY_EASY
            satisfaction3 = Satisfaction.FINE
            whatSatisfactionClicked = object : ResultScreenFragment.SatisfactionListener {
                override fun onSatisfactionClicked(satisfaction: Satisfaction) { chosen = satisfaction }
            }
        })
        // The SATISFACTION type hides the default button.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.btn_result_screen_default)!!.visibility)
        val middle = fragment.requireView().findViewById<View>(R.id.card_satisfaction_middle)!!
        // The middle card shows satisfaction2, and clicking it hands VERY_EASY to the listener.
        assertEquals("Very easy", middle.findViewById<TextView>(R.id.text)!!.text.toString())
        fragment.click(R.id.card_satisfaction_middle)
        assertEquals(Satisfaction.VERY_EASY, chosen)
    }

    /**
     * NATIVE graphics mode makes Robolectric actually draw, so the bitmap holds real pixels to
     * read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun headerIsDrawnOnTheLevelsColour() {
        val root = show(data(TypeResultScreen.DOUBLE_TEXT)).requireView()
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val title = root.findViewById<TextView>(R.id.tv_title)!!
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        // Both positions are window coordinates; subtracting the root's gives the title's place
        // within the bitmap, from which the check moves 4 px left and 4 px down.
        val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
        // Just left of the title's text, inside the header.
        assertEquals(root.context.getColor(R.color.status_yellow), screen.getPixel(at[0] - rootAt[0] - 4, at[1] - rootAt[1] + 4))
    }
}
