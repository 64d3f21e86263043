/*
 * Builds and alters Compose text styles: create makes a new TextStyle, copy derives one from an
 * existing style, and centerAlign yields a value to pass as copy's textAlign. Both builders test
 * mask through given, but what a set bit leaves differs: in create it is Unspecified, in copy it
 * is the style's own value.
 */
@file:JvmName("TextStyleFactory")

package app.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

/*
 * TextStyle's constructor and copy as ComposeUtils' Java calls them: Java reaches Compose's inline
 * values (Color, TextUnit, TextAlign) only through functions with a fixed JVM name. A set bit in
 * mask leaves that argument at its default: bit 0 color, 1 fontSize, 2 fontWeight, 5 fontFamily,
 * 7 letterSpacing, 11 background, 14 textAlign.
 */
private fun Int.given(bit: Int) = this and (1 shl bit) == 0

/**
 * fontWeight, fontStyle, fontFamily and the other nullable arguments are taken as given whatever
 * the mask says, and textAlign is not set, so it keeps TextStyle's default. With mask 3, the
 * colour and font size are Unspecified and everything else is used.
 */
@JvmName("create")
fun createTextStyle(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit,
    baselineShift: BaselineShift?, textGeometricTransform: TextGeometricTransform?,
    localeList: LocaleList?, background: Color, mask: Int
) = TextStyle(
    color = if (mask.given(0)) color else Color.Unspecified,
    fontSize = if (mask.given(1)) fontSize else TextUnit.Unspecified,
    fontWeight = fontWeight, fontStyle = fontStyle, fontFamily = fontFamily,
    fontFeatureSettings = fontFeatureSettings,
    letterSpacing = if (mask.given(7)) letterSpacing else TextUnit.Unspecified,
    baselineShift = baselineShift, textGeometricTransform = textGeometricTransform,
    localeList = localeList, background = if (mask.given(11)) background else Color.Unspecified
)

/**
 * When bit 14 is clear, textAlign must be non-null or the !! throws. Example: mask 167 sets bits
 * 0, 1, 2, 5 and 7, so only textAlign is replaced and every other value comes from style.
 */
@JvmName("copy")
fun copyTextStyle(
    style: TextStyle, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: TextUnit, textAlign: TextAlign?, mask: Int
) = style.copy(
    color = if (mask.given(0)) color else style.color,
    fontSize = if (mask.given(1)) fontSize else style.fontSize,
    fontWeight = if (mask.given(2)) fontWeight else style.fontWeight,
    fontFamily = if (mask.given(5)) fontFamily else style.fontFamily,
    letterSpacing = if (mask.given(7)) letterSpacing else style.letterSpacing,
    textAlign = if (mask.given(14)) textAlign!! else style.textAlign
)

/**
 * The nullable return type matches copy's textAlign parameter, so the result can be passed
 * straight into copy.
 */
@JvmName("centerAlign")
fun centerAlign(): TextAlign? = TextAlign.Center
