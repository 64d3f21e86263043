/*
 * Renders ConfigTopBar with a title and three callbacks, each of which records its own name. The
 * test clicks every clickable node in turn. It expects only back and then save to be recorded, so
 * the QR action must either not be clickable or do nothing when clicked.
 */
package ui.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigTopBarTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun stop() = stopKoin()

    @Test
    fun backRunsItsActionAndDisabledQrDoesNothing() {
        val calls = mutableListOf<String>()
        val config = TopBarConfig(title = "Series", onBackClick = { calls += "back" }, onPrimaryActionClick = { calls += "save" }, onQrClick = { calls += "qr" })
        compose.setContent { ConfigTopBar(config, contentColor = Color.Black.toArgb().toLong() shl 32) }

        compose.onNodeWithText("Series").assertExists()
        // The number of clickable nodes is read once. Each click then runs a fresh query by index,
        // so it acts on the tree as it stands after the previous click.
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indices.forEach { compose.onAllNodes(hasClickAction())[it].performClick() }

        // The expected order follows the order of the clickable nodes in the semantics tree. Any
        // qr entry, or a different order, fails the test.
        assertEquals(listOf("back", "save"), calls)
    }
}
