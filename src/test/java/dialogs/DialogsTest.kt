/*
 * Checks each dialog's texts and buttons by showing it in a bare AppCompatActivity built with a
 * MaterialComponents theme. Every dialog is shown under the tag "dialog" and the main looper is
 * idled, so the fragment transaction has run before its view is read. Buttons are then clicked by
 * view id, with another idle so any dismissal completes. `open` reports whether a fragment with
 * that tag is still in the host's manager. The callbacks each caller set record into local
 * variables that the assertions read.
 */
package dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rating.RatingDialogFragment
import result.ResultSheetDialogFragment
import subscription.SubscriptionDialogFragment

/** Each dialog shows its texts, and its buttons do what the callers set. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * The theme is set on the built activity before setup() runs its lifecycle, so the dialogs
     * inflated later use it.
     */
    private val screen: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()

    @After
    fun stop() = stopKoin()

    private fun <T : DialogFragment> T.shown(): T = also {
        // show() only commits a transaction; the idle that follows runs it and makes requireView()
        // usable.
        show(screen.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! fails the test at once if the dialog's layout lacks the view.
     */
    private fun DialogFragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<Button>(id)!!.performClick()
        // Idling after the click lets a dismissal's transaction finish before the test checks
        // `open`.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every dialog uses the same tag, so this only tells something while one dialog at a time is
     * shown.
     */
    private val DialogFragment.open get() = screen.supportFragmentManager.findFragmentByTag("dialog") != null

    @Test
    fun infoDialogCancelsOrRunsItsListener() {
        val codes = mutableListOf<Int>()
        val config = InfoDialogConfig("Information", "Allow the scale", "Cancel", "Settings", { codes += it }, 7)
        val dialog = InfoDialogFragment().apply { infoDialogConfig = config }.shown()
        assertEquals("Allow the scale", dialog.text(R.id.tv_dialog_message))
        // The second button passes request code 7 to the listener and closes the dialog.
        dialog.click(R.id.btn_dialog_second)
        assertEquals(listOf(7), codes)
        assertFalse(dialog.open)

        // Only an accept label is given here, and the accept button also reports its request code,
        // so codes becomes [7, 3].
        val one = InfoDialogFragment().apply { infoDialogConfig = InfoDialogConfig("Information", "Again", "OK", listener = { codes += it }, requestCode = 3) }.shown()
        one.click(R.id.btn_dialog_accept)
        assertEquals(listOf(7, 3), codes)
    }

    @Test
    fun infoDialogShowsTheSignUpStep() {
        val dialog = InfoDialogFragment().apply {
            infoData = InfoDataModel("Information", "We ask your height", "to size your plan", "I understand")
            step = 3
            totalSteps = 6
        }.shown()
        // step 3 and totalSteps 6 are rendered as "Step 3 of 6".
        assertEquals("Step 3 of 6", dialog.text(R.id.tv_dialog_step))
        assertEquals("I understand", dialog.text(R.id.btn_dialog_accept))
        dialog.click(R.id.btn_dialog_accept)
        assertFalse(dialog.open)
    }

    @Test
    fun messageDialogButtonRunsOnAccept() {
        var accepted = false
        val dialog = MessageDialog().apply { messageData = MessageData("Scale", "Ask your trainer", "Understood") { accepted = true } }.shown()
        // MessageDialog's dialog is an AlertDialog, so its accept label is on the positive button,
        // not in a view of the fragment.
        val alert = dialog.dialog as AlertDialog
        assertEquals("Understood", alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(accepted)
    }

    @Test
    fun chosenAdGoesToItsListener() {
        var chosen = 0
        val dialog = AdsResultFragment().apply {
            adsData = AdsData(12, "Summer offer", "Two months free", "https://ads.test/12")
            adsListener = AdsListener { _, id -> chosen = id }
        }.shown()
        assertEquals("Summer offer", dialog.text(R.id.tv_dialog_title))
        dialog.click(R.id.btn_dialog_accept)
        // Accepting starts an activity for a result whose data is the ad's link.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals("https://ads.test/12", started.intent.data.toString())
        // Once a RESULT_OK comes back, the listener gets the ad's id, 12, and the dialog is gone.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12, chosen)
        assertFalse(dialog.open)
    }

    @Test
    fun resultSheetClosesThenRunsItsCallback() {
        var ran = false
        val sheet = ResultSheetDialogFragment().apply {
            uiState = ResultSheetDialogFragment.ResultUiState("Done", "Your booking is saved", "Next") { ran = true }
        }.shown()
        assertEquals("Your booking is saved", sheet.text(R.id.tv_dialog_message))
        sheet.click(R.id.btn_dialog_accept)
        // One click both runs the callback and removes the sheet.
        assertTrue(ran)
        assertFalse(sheet.open)
    }

    @Test
    fun subscriptionAndRatingClose() {
        // Both fragments take a title, so one loop checks that each shows it and closes on accept.
        listOf(SubscriptionDialogFragment(), RatingDialogFragment()).forEach {
            it.title = "Notice"
            it.shown()
            assertEquals("Notice", it.text(R.id.tv_dialog_title))
            it.click(R.id.btn_dialog_accept)
            assertFalse(it.open)
        }
    }
}
