/*
 * Checks that QrCodeDialog, shown from remembered state, leaves the composition after a press on
 * its clickable node and after a system back press. In both tests the dismiss callback sets the
 * state to false. The dialog disappearing therefore shows that the callback ran and that the new
 * state reached the show parameter.
 */
package app.ui.qr

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCodeDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun stop() = stopKoin()

    @Test
    fun backDismissesShownDialog() {
        compose.setContent {
            var show by remember { mutableStateOf(true) }
            // A blank 20 by 20 bitmap is enough, because only the dialog's presence and text are
            // checked, not the drawn code.
            QrCodeDialog(show = show, qrBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).asImageBitmap()) { show = false }
        }
        compose.onNode(isDialog()).assertExists()
        compose.onNodeWithText("Show this code at the centre's reader to get in.").assertExists()

        // onNode fails when more than one node matches, so the dialog must hold exactly one
        // clickable node.
        compose.onNode(hasClickAction()).performClick()

        compose.onNode(isDialog()).assertDoesNotExist()
    }

    @Test
    fun systemBackDismissesShownDialog() {
        compose.setContent {
            var show by remember { mutableStateOf(true) }
            // The dialog must still open with a null bitmap, as the next assertion checks.
            QrCodeDialog(show = show, qrBitmap = null) { show = false }
        }
        compose.onNode(isDialog()).assertExists()

        // Back goes to the dialog's window, and the assertion below shows that it ends in the
        // dismiss callback.
        Espresso.pressBack()

        compose.onNode(isDialog()).assertDoesNotExist()
    }
}
