/*
 * Tests ComposeUtils in two parts. A text table gives each style getter with its expected size,
 * colour and flags. The first test calls every getter by reflection inside composition and renders
 * one Text per style. It then reads each node's laid-out TextStyle back through the
 * GetTextLayoutResult semantics action. The second test feeds readings to createColorRange and
 * checks the clamped value, the raw value and the colour resource chosen from overlapping bands.
 */
package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import bands.ColorBand
import com.proyecto.maisqueauga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import readings.Reading

@RunWith(RobolectricTestRunner::class)
class ComposeUtilsTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun stop() = stopKoin()

    // style, size in sp, colour (1 text_gray_1, 2 text_gray_2, L light grey, R red, - none), Regular weight, centred
    private val table = """
        headlineH2 34 1 | headlineH3 28 1 | headlineH4 24 - | headlineH4Gray 24 1 | headlineH5 22 - |
        headlineH5Gray 22 1 | headlineH5Bold 22 1 C | headlineH6 20 - | headlineH6Gray 20 1 |
        headlineH6Bold 20 1 C | headlineH6Gray2 20 2 | subtitle1 16 - | subtitle1Regular 16 - N |
        subtitle1Gray 16 1 | subtitle1Bold 16 1 C | subtitle1Gray2 16 2 | subtitle1Gray2Regular 16 2 N |
        subtitle1LightGray 16 L | subtitle2 14 - | subtitle2Regular 14 - N | subtitle2Gray 14 1 |
        subtitle2Gray2 14 2 | subtitle2Bold 14 2 C | body1 16 - | body1Regular 16 - N | body1Gray 16 1 |
        body1Gray2 16 2 | body2 14 - | body2Regular 14 - N | body2Gray 14 1 | body2Gray2 14 2 |
        body2Gray2Regular 14 2 N | body2Gray2Bold 14 2 N C | caption 12 - | captionGray2 12 2 |
        captionLightGray 12 L | captionRed 12 R | taskTitle 20 -
    """.split('|').map { it.trim().split(' ') }

    @Test
    fun eachStyleReachesTextWithSizeWeightAndColour() {
        val colours = mutableMapOf<String, Color>()
        compose.setContent {
            // colorResource only works inside composition, so the colour codes are resolved here
            // and kept in the outer map for the checks that run after setContent. The dash code
            // maps to Unspecified.
            colours += mapOf("1" to R.color.text_gray_1, "2" to R.color.text_gray_2, "L" to R.color.text_light_gray, "R" to R.color.text_red)
                .mapValues { colorResource(it.value) } + ("-" to Color.Unspecified)
            Column {
                // Destructuring takes only the row's first item, the style name, which is also the
                // node's text.
                table.forEach { (name) ->
                    val style = ComposeUtils::class.java.getMethod(name + "Style", Composer::class.java).invoke(null, currentComposer)
                    Text(name, style = style as androidx.compose.ui.text.TextStyle)
                }
            }
        }

        table.forEach { row ->
            val results = mutableListOf<TextLayoutResult>()
            // The action fills the list with the node's layout result. The input style of that
            // result is the style the Text was actually laid out with.
            compose.onNodeWithText(row[0]).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
            val style = results.single().layoutInput.style
            assertEquals(row[0], row[1].toFloat().sp, style.fontSize)
            // A style with no colour is expected to lay out in black, so the dash code expects
            // Color.Black.
            assertEquals(row[0], colours.getValue(row[2]).takeIf { it != Color.Unspecified } ?: Color.Black, style.color)
            // Rows with N must set FontWeight.Normal explicitly, and all other rows leave the
            // weight null.
            assertEquals(row[0], if ("N" in row) FontWeight.Normal else null, style.fontWeight)
            // Rows with C are centred, and the others leave alignment unspecified. For example,
            // "body2Gray2Bold 14 2 N C" expects 14 sp, text_gray_2, Normal weight and centred
            // text.
            assertEquals(row[0], if ("C" in row) TextAlign.Center else TextAlign.Unspecified, style.textAlign)
        }
    }

    @Test
    fun colorRangeClampsValueAndTakesFirstBandOfRawValue() {
        // The first two bands overlap from 40 to 50, and the last two touch at 100. The third band
        // has no colour resource.
        val bands = listOf(ColorBand(0f..50f, R.color.status_green), ColorBand(40f..100f, R.color.text_red), ColorBand(100f..150f, null))

        val inBands = ComposeUtils.createColorRange(Reading(45f, 0f..100f, bands))
        val above = ComposeUtils.createColorRange(Reading(130f, 0f..100f, bands))

        // 45 lies in both of the first two bands and takes the first, green one. It sits inside 0
        // to 100, so it is not clamped.
        assertEquals(listOf(45f, 45f, R.color.status_green), listOf(inBands.value, inBands.rawValue, inBands.colorRes))
        // 130 is clamped to 100 while rawValue keeps 130. Had the clamped 100 picked the band, the
        // red second band would match. Instead the raw 130 falls in the colourless third band, and
        // the expected resource is the danger colour.
        assertEquals(listOf(100f, 130f, R.color.color_danger_status_health), listOf(above.value, above.rawValue, above.colorRes))
    }
}
