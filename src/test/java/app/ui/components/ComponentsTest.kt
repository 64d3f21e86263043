/*
 * Robolectric Compose tests for three shared components. Each test sets content through the
 * compose rule, finds nodes by text or by click action, and then checks a recorded callback, the
 * pager's state or a semantics key. The pager test keeps the PagerState that composition creates
 * in a lateinit var, so it can read the page afterwards. Koin is stopped after each test, so the
 * global context is free for the next test's application to start it.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * The rule hosts setContent in a blank activity and provides the node finders used below.
     */
    @get:Rule
    val compose = createComposeRule()

    @After
    fun stop() = stopKoin()

    @Test
    fun tabClickCallsBackWithItsIndexAndDisabledTabDoesNot() {
        // Collects each index passed to the tab callback, in order, so an extra or repeated call
        // would also fail the assertion.
        val clicked = mutableListOf<Int>()
        compose.setContent {
            // Each pair is a label and an enabled flag. The third tab is disabled, so clicking it
            // must add nothing.
            TabRow(listTabs = listOf("Day" to true, "Week" to true, "Month" to false), selectedTabIndex = 0, contentColor = Color.Blue) { clicked += it }
        }

        compose.onNodeWithText("Week").performClick()
        compose.onNodeWithText("Month").performClick()

        // Only the enabled Week tab reports, with index 1. The click on Month at index 2 adds
        // nothing.
        assertEquals(listOf(1), clicked)
    }

    @OptIn(ExperimentalPagerApi::class)
    @Test
    fun pagerDotTapMovesPager() {
        // Assigned inside composition, so it is read only after setContent has run.
        lateinit var state: PagerState
        compose.setContent {
            state = rememberPagerState()
            Column {
                HorizontalPager(count = 3, state = state) { Text("page $it") }
                // The dot row shares the pager's state, so a click on a dot moves the pager above
                // it.
                PagerRow(count = 3, pagerState = state, backgroundColor = Color.Blue)
            }
        }

        // The test relies on the dots being the only clickable nodes, in page order, so index 2 is
        // the dot for the last page.
        compose.onAllNodes(hasClickAction())[2].performClick()
        // The page change can animate, so the test waits for idle before it reads currentPage.
        compose.waitForIdle()

        assertEquals(2, state.currentPage)
    }

    @Test
    fun textFieldsExposeTheirErrorState() {
        compose.setContent {
            Column {
                InputTextField(text = "wrong outlined", error = true, onValueChange = {})
                InputTextField(text = "right outlined", onValueChange = {})
                TextField(text = "wrong filled", isError = true, onValueChange = {})
                TextField(text = "right filled", onValueChange = {})
            }
        }

        // Matches any node whose semantics define the Error key, whatever its message.
        val inError = SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)
        compose.onNodeWithText("wrong outlined").assert(inError)
        // The negated matcher requires the Error key to be absent altogether.
        compose.onNodeWithText("right outlined").assert(!inError)
        compose.onNodeWithText("wrong filled").assert(inError)
        compose.onNodeWithText("right filled").assert(!inError)
    }
}
