/*
 * Gathers static helpers for a Compose UI: a main-thread check, CIE colour math for lightness and
 * linear luminance, a gauge-state builder that clamps a reading and picks its band colour, a
 * frame-await wrapper, and a family of text styles. The style getters are layered: a base getter
 * builds a TextStyle from font, size and letter spacing. Variant getters call a base and copy the
 * result with a colour resource, normal weight or centre alignment, most of them inside their own
 * replaceable group on the passed Composer. Two remember helpers keep list and scroll positions
 * across recreation through rememberSaveable. The instance side trims repeated stack-frame cycles
 * and hands Glide resources back unchanged, while two static blocks create shared instances,
 * framework attribute arrays and named Symbol sentinels.
 */
package app.util;

import android.os.Looper;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MonotonicFrameClockKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.platform.InfiniteAnimationPolicy;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.core.graphics.ColorUtils;

import bands.ColorBand;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.proyecto.maisqueauga.R;

import gauge.GaugeState;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.Symbol;

import readings.Reading;

import theme.Fonts;

/**
 * The class declares no instance fields, so every instance behaves the same in
 * collapseRepeatedFrames and transcode.
 */
public class ComposeUtils implements StackTraceTrimmer, ResourceTranscoder {
    /**
     * Throws IllegalStateException when the calling thread's looper is not the main looper. A
     * thread with no looper at all also throws, because Looper.myLooper() returns null there.
     */
    public static void ensureMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    /**
     * Three-by-three row-major float matrix; each row holds the weights that produce one output
     * component from three input components.
     */
    public static final float[][] rgbToXyzMatrix = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}
    };

    /**
     * Inverse of rgbToXyzMatrix: multiplying the two gives the identity, e.g. the first row of
     * that matrix times the first column of this one is about 0.747 + 0.252 + 0.001 ≈ 1.
     */
    public static final float[][] xyzToRgbMatrix = {
            {1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}
    };

    /**
     * Reference white in XYZ with Y scaled to 100. labToArgb multiplies its normalised X, Y and Z
     * by these entries so the values land in the ranges ColorUtils.XYZToColor takes.
     */
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};

    /**
     * Weights for linear RGB components, one row each for X, Y and Z. The middle row sums to
     * exactly 1, so linear white (1, 1, 1) maps to Y = 1, and that row alone gives relative
     * luminance.
     */
    public static final float[][] rgbToXyzMatrixSrgb = {
            {0.41233894F, 0.35762063F, 0.18051042F},
            {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}
    };

    /**
     * Returns the Y (0 to 100) that matches L* = 50 through the inverse of the L* formula: (66 /
     * 116)^3 ≈ 0.1842, so the result is about 18.42. The cube form applies because 50 is above the
     * threshold of 8 where labToArgb switches to its linear branch.
     */
    public static float mediumLightnessY() {
        float pow = (float) Math.pow((50.0F + 16.0) / 116.0, 3.0);
        return pow * 100.0F;
    }

    // Converts an L* lightness value into the matching grey ARGB colour.
    public static int labToArgb(float lightness) {
        // Inputs below 1 short-circuit to opaque black (0xFF000000 as a signed int) and inputs
        // above 99 to opaque white (-1, all bits set). Exactly 1 and exactly 99 still go through
        // the formula.
        if (lightness < 1.0F) {
            return -16777216;
        } else if (lightness > 99.0F) {
            return -1;
        } else {
            // With no a* or b* input, X and Z are derived from the same fy as Y, which is why the
            // result carries no tint.
            float fy = (lightness + 16.0F) / 116.0F;
            // Above L* = 8 Y is fy cubed; at or below it the linear segment L / 903.2963 is used.
            // Example: L = 50 gives fy = 66/116 ≈ 0.5690 and Y ≈ 0.1842, while L = 5 gives Y = 5 /
            // 903.2963 ≈ 0.00554.
            boolean cubeRoot = lightness > 8.0F;
            float yValue = cubeRoot ? (fy * fy * fy) : (lightness / 903.2963F);
            // For X and Z the branch is chosen by testing the cube against 0.008856452 rather than
            // L against 8. That constant is the cube of (8 + 16) / 116, so both tests pick the
            // same branch apart from float rounding at the boundary. Their else branch, (fy * 116
            // − 16) / 903.2963, reduces to L / 903.2963.
            float fx = fy * fy * fy;
            float xValue = (fx > 0.008856452F) ? fx : ((fy * 116.0F - 16.0F) / 903.2963F);
            float zValue = (fx > 0.008856452F) ? fx : ((fy * 116.0F - 16.0F) / 903.2963F);
            // Scaling by whitePoint puts the values in XYZToColor's ranges. For L = 50 that is
            // about X 17.51, Y 18.42 and Z 20.05, a mid grey.
            return ColorUtils.XYZToColor(xValue * whitePoint[0], yValue * whitePoint[1], zValue * whitePoint[2]);
        }
    }

    /**
     * Turns one 8-bit sRGB channel into linear light scaled to 0–100 with the sRGB transfer curve,
     * and does not clamp inputs outside 0–255. Example: 128 gives 0.502, above 0.04045, so ((0.502
     * + 0.055) / 1.055)^2.4 ≈ 0.2159 and the result is about 21.59. 10 gives 0.0392, which takes
     * the linear branch: 0.0392 / 12.92 ≈ 0.30.
     */
    public static float toLinearLuminance(int value) {
        float normalizedValue = value / 255.0F;
        float processedValue = normalizedValue > 0.04045F
                ? (float) Math.pow((normalizedValue + 0.055F) / 1.055F, 2.4F)
                : normalizedValue / 12.92F;
        return processedValue * 100.0F;
    }

    /**
     * Builds the gauge model for one reading. The displayed value is clamped into the reading's
     * bounds, while the band colour is chosen from the unclamped value.
     */
    public static final GaugeState createColorRange(Reading data) {
        // Bounds are read through Number, so a non-numeric endpoint fails the cast with
        // ClassCastException; endpoints are compared as floats.
        float minValue = ((Number) data.getBounds().getStart()).floatValue();

        // Clamps into [start, endInclusive]. Example: with bounds 0..100, a reading of 130 gives
        // 100, −5 gives 0, and 42 stays 42.
        float value = (data.value < minValue)
                ? ((Number) data.getBounds().getStart()).floatValue()
                : ((data.value > ((Number) data.getBounds().getEndInclusive()).floatValue())
                ? ((Number) data.getBounds().getEndInclusive()).floatValue()
                : data.value);

        ColorBand colorRange = null;
        // The first band in list order whose bounds contain the raw value wins, so overlapping
        // bands resolve to the earlier one. Because the raw value is tested, a reading outside
        // every band finds none even though its displayed value was clamped.
        for (ColorBand band : data.getBands()) {
            if (band.bounds.contains(data.value)) {
                colorRange = band;
                break;
            }
        }

        // Falls back to the danger status colour both when no band matched and when the matched
        // band has no colour resource.
        int colorResId = (colorRange != null && colorRange.colorRes != null)
                ? colorRange.colorRes
                : R.color.color_danger_status_health;

        // Both the clamped value and the raw reading are passed, along with the unchanged band
        // list and bounds, so the gauge receives the clamped position and the original number.
        return new GaugeState(value, data.value, colorResId, 5, "%",
                data.getBands(), data.getBounds());
    }

    /**
     * Sentinel compared by identity; it is assigned in the first static block below, not at its
     * declaration.
     */
    public static final Symbol emptyToken;

    /**
     * Waits for the next frame through withFrameNanos, running continuation with the frame time.
     * The return value follows the Kotlin suspend convention, so it may be the suspension marker
     * rather than a result.
     */
    public static final Object awaitInContext(Function1 continuation, Continuation cont) {
        // An InfiniteAnimationPolicy found in the coroutine context gets to wrap the wait; without
        // one, the frame is awaited directly.
        InfiniteAnimationPolicy element = cont.getContext().get(InfiniteAnimationPolicy.Key);
        if (element == null) {
            return MonotonicFrameClockKt.withFrameNanos(continuation, cont);
        }
        // The lambda's parameter is the Continuation that onInfiniteOperation supplies, not a
        // frame time. It is handed straight to withFrameNanos so the wait resumes under the
        // policy's control.
        Function1 awaitFrame = frame -> MonotonicFrameClockKt.withFrameNanos(continuation, (Continuation) frame);
        return element.onInfiniteOperation(awaitFrame, cont);
    }

    /**
     * Builds the H2 style: display font, size from size_text_H2, letter spacing −0.5 sp, then
     * recoloured with text_gray_1. Each startReplaceableGroup has a matching endReplaceableGroup.
     * The group keys must stay fixed and the calls balanced, or the Composer's slot table falls
     * out of step across recompositions.
     */
    public static final TextStyle headlineH2Style(Composer composer) {
        composer.startReplaceableGroup(2072966289);

        composer.startReplaceableGroup(-1062038929);
        // dimensionResource returns a Dp, and its number is reused as sp, so a 24dp resource
        // yields 24sp text that scales with the user's font size.
        long fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen.size_text_H2, composer, 0));
        long letterSpacing = TextUnitKt.getSp(-0.5);
        FontFamily fontFamily = Fonts.displayFont;

        TextStyle customStyle = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        // The inner group closes before the colour is read, so only the size lookup sits in the
        // nested group.
        composer.endReplaceableGroup();

        // Copies the base with the text_gray_1 colour read from resources in the current
        // composition.
        TextStyle headlineH2Style = TextStyleFactory.copy(
                customStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return headlineH2Style;
    }

    /**
     * Same two-level group layout as headlineH2Style, with the body font, size_text_h3 and zero
     * letter spacing, recoloured with text_gray_1.
     */
    public static final TextStyle headlineH3Style(Composer composer) {
        composer.startReplaceableGroup(1687599506);

        composer.startReplaceableGroup(145879246);
        long fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen.size_text_h3, composer, 0));
        long letterSpacing = TextUnitKt.getSp(0);
        FontFamily fontFamily = Fonts.bodyFont;

        TextStyle customStyle = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );
        composer.endReplaceableGroup();

        TextStyle headlineH3Style = TextStyleFactory.copy(
                customStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return headlineH3Style;
    }

    /**
     * Base H4 style with the body font, size_text_H4 and 0.25 sp spacing. It sets no colour of its
     * own; the grey variant below adds one.
     */
    public static final TextStyle headlineH4Style(Composer composer) {
        composer.startReplaceableGroup(1353797421);

        long fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen.size_text_H4, composer, 0));
        long letterSpacing = TextUnitKt.getSp(0.25);
        FontFamily fontFamily = Fonts.bodyFont;

        TextStyle customStyle = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return customStyle;
    }

    /**
     * Calls headlineH4Style inside its own group, so the base group nests inside this one; the
     * colour is read after the nested group closes.
     */
    public static final TextStyle headlineH4GrayStyle(Composer composer) {
        composer.startReplaceableGroup(1302232723);
        TextStyle baseStyle = headlineH4Style(composer);
        TextStyle headlineH4GrayStyle = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return headlineH4GrayStyle;
    }

    /**
     * Base H5 style: body font, size_text_H5, no extra spacing and no colour.
     */
    public static final TextStyle headlineH5Style(Composer composer) {
        composer.startReplaceableGroup(-1733251700);

        long fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen.size_text_H5, composer, 0));
        long letterSpacing = TextUnitKt.getSp(0);
        FontFamily fontFamily = Fonts.bodyFont;

        TextStyle customStyle = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return customStyle;
    }

    /**
     * Grey variant of headlineH5Style, built the same way as headlineH4GrayStyle.
     */
    public static final TextStyle headlineH5GrayStyle(Composer composer) {
        composer.startReplaceableGroup(916865940);

        TextStyle baseStyle = headlineH5Style(composer);
        TextStyle headlineH5GrayStyle = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return headlineH5GrayStyle;
    }

    /**
     * Builds on the grey H5 variant and replaces only the alignment with centre. The font weight
     * stays as the base had it, and three groups nest here in total.
     */
    public static final TextStyle headlineH5BoldStyle(Composer composer) {
        composer.startReplaceableGroup(-579102913);

        TextStyle baseStyle = headlineH5GrayStyle(composer);
        TextAlign alignment = TextStyleFactory.centerAlign();

        TextStyle headlineH5BoldStyle = TextStyleFactory.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );

        composer.endReplaceableGroup();
        return headlineH5BoldStyle;
    }

    /**
     * Base H6 style with a fixed 20 sp size instead of a dimension resource, so it does not vary
     * with resource qualifiers; it uses the title font and 0.25 sp spacing.
     */
    public static final TextStyle headlineH6Style(Composer composer) {
        composer.startReplaceableGroup(-525333525);
        long fontSize = TextUnitKt.getSp(20);
        long letterSpacing = TextUnitKt.getSp(0.25);
        FontFamily fontFamily = Fonts.titleFont;

        TextStyle customStyle = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return customStyle;
    }

    /**
     * text_gray_1 copy of headlineH6Style.
     */
    public static final TextStyle headlineH6GrayStyle(Composer composer) {
        composer.startReplaceableGroup(531499157);

        TextStyle baseStyle = headlineH6Style(composer);
        TextStyle headlineH6GrayStyle = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return headlineH6GrayStyle;
    }

    /**
     * Centre-aligned copy of headlineH6GrayStyle; colour and font carry over unchanged.
     */
    public static final TextStyle headlineH6BoldStyle(Composer composer) {
        composer.startReplaceableGroup(96589696);

        TextStyle baseStyle = headlineH6GrayStyle(composer);
        TextAlign alignment = TextStyleFactory.centerAlign();

        TextStyle headlineH6BoldStyle = TextStyleFactory.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );

        composer.endReplaceableGroup();
        return headlineH6BoldStyle;
    }

    /**
     * Same as headlineH6GrayStyle but reads text_gray_2.
     */
    public static final TextStyle headlineH6Gray2Style(Composer composer) {
        composer.startReplaceableGroup(1739417332);

        TextStyle baseStyle = headlineH6Style(composer);
        TextStyle headlineH6Gray2Style = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_2, composer, 0),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return headlineH6Gray2Style;
    }

    /**
     * Base subtitle 1 style: fixed 16 sp, 0.15 sp spacing and the body font.
     */
    public static final TextStyle subtitle1Style(Composer composer) {
        composer.startReplaceableGroup(1596484444);

        long fontSize = TextUnitKt.getSp(16);
        long letterSpacing = TextUnitKt.getSp(0.15);
        FontFamily fontFamily = Fonts.bodyFont;

        TextStyle customStyle = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return customStyle;
    }

    /**
     * Sets FontWeight.Normal on the base; size, spacing and font stay from subtitle1Style.
     */
    public static final TextStyle subtitle1RegularStyle(Composer composer) {
        composer.startReplaceableGroup(-54014441);

        TextStyle baseStyle = subtitle1Style(composer);

        TextStyle subtitle1RegularStyle = TextStyleFactory.copy(
                baseStyle,
                0L, 0L, FontWeight.Companion.getNormal(), null, 0L, null, 262139
        );

        composer.endReplaceableGroup();
        return subtitle1RegularStyle;
    }

    /**
     * text_gray_1 copy of subtitle1Style.
     */
    public static final TextStyle subtitle1GrayStyle(Composer composer) {
        composer.startReplaceableGroup(-915626044);

        TextStyle baseStyle = subtitle1Style(composer);

        TextStyle subtitle1GrayStyle = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return subtitle1GrayStyle;
    }

    /**
     * Centre-aligned copy of subtitle1GrayStyle; like the other centred variants, it changes no
     * weight.
     */
    public static final TextStyle subtitle1BoldStyle(Composer composer) {
        composer.startReplaceableGroup(-1642981521);
        TextStyle baseStyle = subtitle1GrayStyle(composer);

        TextAlign alignment = TextStyleFactory.centerAlign();

        TextStyle subtitle1BoldStyle = TextStyleFactory.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );
        composer.endReplaceableGroup();
        return subtitle1BoldStyle;
    }

    /**
     * text_gray_2 copy of subtitle1Style.
     */
    public static final TextStyle subtitle1Gray2Style(Composer composer) {
        composer.startReplaceableGroup(292292131);

        TextStyle baseStyle = subtitle1Style(composer);

        TextStyle subtitle1Gray2Style = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_2, composer, 0),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return subtitle1Gray2Style;
    }

    /**
     * Stacks two copies, text_gray_2 from subtitle1Gray2Style and then normal weight, each call
     * opening its own group.
     */
    public static final TextStyle subtitle1Gray2RegularStyle(Composer composer) {
        composer.startReplaceableGroup(1520610654);

        TextStyle baseStyle = subtitle1Gray2Style(composer);
        TextStyle subtitle1Gray2RegularStyle = TextStyleFactory.copy(
                baseStyle,
                0L, 0L, FontWeight.Companion.getNormal(), null, 0L, null,
                262139
        );

        composer.endReplaceableGroup();
        return subtitle1Gray2RegularStyle;
    }

    /**
     * text_light_gray copy of subtitle1Style.
     */
    public static final TextStyle subtitle1LightGrayStyle(Composer composer) {
        composer.startReplaceableGroup(-1965898247);

        TextStyle baseStyle = subtitle1Style(composer);
        TextStyle subtitle1LightGrayStyle = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_light_gray, composer, 0),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return subtitle1LightGrayStyle;
    }

    /**
     * Base subtitle 2 style: fixed 14 sp, 0.1 sp spacing and the title font.
     */
    public static final TextStyle subtitle2Style(Composer composer) {
        composer.startReplaceableGroup(-1490564677);


        long fontSize = TextUnitKt.getSp(14);
        long letterSpacing = TextUnitKt.getSp(0.1);
        FontFamily fontFamily = Fonts.titleFont;

        TextStyle subtitle2Style = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return subtitle2Style;
    }

    /**
     * Normal-weight copy of subtitle2Style.
     */
    public static final TextStyle subtitle2RegularStyle(Composer composer) {
        composer.startReplaceableGroup(1596122358);
        TextStyle baseStyle = subtitle2Style(composer);

        TextStyle subtitle2RegularStyle = TextStyleFactory.copy(
                baseStyle,
                0L, 0L, FontWeight.Companion.getNormal(), null, 0L, null,
                262139
        );
        composer.endReplaceableGroup();
        return subtitle2RegularStyle;
    }

    /**
     * text_gray_1 copy of subtitle2Style.
     */
    public static final TextStyle subtitle2GrayStyle(Composer composer) {
        composer.startReplaceableGroup(-1300992827);

        TextStyle baseStyle = subtitle2Style(composer);

        TextStyle subtitle2GrayStyle = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return subtitle2GrayStyle;
    }

    /**
     * text_gray_2 copy of subtitle2Style.
     */
    public static final TextStyle subtitle2Gray2Style(Composer composer) {
        composer.startReplaceableGroup(-93074652);

        TextStyle baseStyle = subtitle2Style(composer);

        TextStyle subtitle2Gray2Style = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_2, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return subtitle2Gray2Style;
    }

    /**
     * Centred copy of subtitle2Gray2Style, so its colour is text_gray_2. The centred H5, H6 and
     * subtitle 1 variants start from text_gray_1 instead.
     */
    public static final TextStyle subtitle2BoldStyle(Composer composer) {
        composer.startReplaceableGroup(-28757297);

        TextStyle baseStyle = subtitle2Gray2Style(composer);

        TextAlign alignment = TextStyleFactory.centerAlign();

        TextStyle subtitle2BoldStyle = TextStyleFactory.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );
        composer.endReplaceableGroup();
        return subtitle2BoldStyle;
    }

    /**
     * Base body 1 style: size from text_body_1_size, 0.5 sp spacing and the body font.
     */
    public static final TextStyle body1Style(Composer composer) {
        composer.startReplaceableGroup(-628365594);

        long fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen.text_body_1_size, composer, 0));
        long letterSpacing = TextUnitKt.getSp(0.5);
        FontFamily fontFamily = Fonts.bodyFont;

        TextStyle body1Style = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );
        composer.endReplaceableGroup();
        return body1Style;
    }

    /**
     * body1Style is called as an argument, so the base group opens and closes inside this group
     * before the copy is made.
     */
    public static final TextStyle body1RegularStyle(Composer composer) {
        composer.startReplaceableGroup(-611421023);

        TextStyle body1RegularStyle = TextStyleFactory.copy(
                body1Style(composer),
                0L, 0L, FontWeight.Companion.getNormal(), null, 0L, null,
                262139
        );
        composer.endReplaceableGroup();
        return body1RegularStyle;
    }

    /**
     * text_gray_1 copy of body1Style.
     */
    public static final TextStyle body1GrayStyle(Composer composer) {
        composer.startReplaceableGroup(-1015360902);

        TextStyle body1GrayStyle = TextStyleFactory.copy(
                body1Style(composer),
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return body1GrayStyle;
    }

    /**
     * text_gray_2 copy of body1Style.
     */
    public static final TextStyle body1Gray2Style(Composer composer) {
        composer.startReplaceableGroup(192557273);

        TextStyle baseStyle = body1Style(composer);

        TextStyle body1Gray2Style = TextStyleFactory.copy(
                baseStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_2, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return body1Gray2Style;
    }

    /**
     * Base body 2 style: size from text_body_2_size, 0.25 sp spacing and the body font.
     */
    public static final TextStyle body2Style(Composer composer) {
        composer.startReplaceableGroup(579552581);


        long fontSize = TextUnitKt.getSp(PrimitiveResources_androidKt.dimensionResource(R.dimen.text_body_2_size, composer, 0));
        long letterSpacing = TextUnitKt.getSp(0.25);
        FontFamily fontFamily = Fonts.bodyFont;

        TextStyle body2Style = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );
        composer.endReplaceableGroup();
        return body2Style;
    }

    /**
     * Normal-weight copy of body2Style.
     */
    public static final TextStyle body2RegularStyle(Composer composer) {
        composer.startReplaceableGroup(1038715776);

        TextStyle body2RegularStyle = TextStyleFactory.copy(
                body2Style(composer),
                0L, 0L, FontWeight.Companion.getNormal(), null, 0L, null,
                262139
        );

        composer.endReplaceableGroup();
        return body2RegularStyle;
    }

    /**
     * text_gray_1 copy of body2Style.
     */
    public static final TextStyle body2GrayStyle(Composer composer) {
        composer.startReplaceableGroup(-1400727685);

        TextStyle body2GrayStyle = TextStyleFactory.copy(
                body2Style(composer),
                ColorResources_androidKt.colorResource(R.color.text_gray_1, composer, 0),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return body2GrayStyle;
    }

    /**
     * text_gray_2 copy of body2Style.
     */
    public static final TextStyle body2Gray2Style(Composer composer) {
        composer.startReplaceableGroup(-192809510);

        TextStyle body2Gray2Style = TextStyleFactory.copy(
                body2Style(composer),
                ColorResources_androidKt.colorResource(R.color.text_gray_2, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return body2Gray2Style;
    }

    /**
     * Normal weight on top of body2Gray2Style, keeping text_gray_2.
     */
    public static final TextStyle body2Gray2RegularStyle(Composer composer) {
        composer.startReplaceableGroup(-583276139);

        TextStyle body2Gray2RegularStyle = TextStyleFactory.copy(
                body2Gray2Style(composer),
                0L, 0L, FontWeight.Companion.getNormal(), null, 0L, null,
                262139
        );
        composer.endReplaceableGroup();
        return body2Gray2RegularStyle;
    }

    /**
     * Centred copy of body2Gray2RegularStyle. Four groups nest (this one, regular, gray 2 and the
     * base), and the result keeps normal weight and text_gray_2.
     */
    public static final TextStyle body2Gray2BoldStyle(Composer composer) {
        composer.startReplaceableGroup(-6096768);

        TextStyle baseStyle = body2Gray2RegularStyle(composer);
        TextAlign alignment = TextStyleFactory.centerAlign();

        TextStyle body2Gray2BoldStyle = TextStyleFactory.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );
        composer.endReplaceableGroup();
        return body2Gray2BoldStyle;
    }

    /**
     * Base caption style: fixed 12 sp, 0.4 sp spacing and the body font.
     */
    public static final TextStyle captionStyle(Composer composer) {
        composer.startReplaceableGroup(-275517713);


        long fontSize = TextUnitKt.getSp(12);
        long letterSpacing = TextUnitKt.getSp(0.4);
        FontFamily fontFamily = Fonts.bodyFont;

        TextStyle captionStyle = TextStyleFactory.create(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );
        composer.endReplaceableGroup();
        return captionStyle;
    }

    /**
     * text_gray_2 copy of captionStyle.
     */
    public static final TextStyle captionGray2Style(Composer composer) {
        composer.startReplaceableGroup(-1852651920);


        TextStyle captionStyle = captionStyle(composer);

        TextStyle captionGray2Style = TextStyleFactory.copy(
                captionStyle,
                ColorResources_androidKt.colorResource(R.color.text_gray_2, composer, 0),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return captionGray2Style;
    }

    /**
     * text_light_gray copy of captionStyle.
     */
    public static final TextStyle captionLightGrayStyle(Composer composer) {
        composer.startReplaceableGroup(500602822);


        TextStyle captionStyle = captionStyle(composer);

        TextStyle captionLightGrayStyle = TextStyleFactory.copy(
                captionStyle,
                ColorResources_androidKt.colorResource(R.color.text_light_gray, composer, 0),
                0L, null, null,
                0L, null, 262142
        );
        composer.endReplaceableGroup();
        return captionLightGrayStyle;
    }

    /**
     * text_red copy of captionStyle.
     */
    public static final TextStyle captionRedStyle(Composer composer) {
        composer.startReplaceableGroup(1780168398);

        TextStyle captionStyle = captionStyle(composer);
        TextStyle captionRedStyle = TextStyleFactory.copy(
                captionStyle,
                ColorResources_androidKt.colorResource(R.color.text_red, composer, 0),
                0L, null, null,
                0L, null, 262142
        );

        composer.endReplaceableGroup();
        return captionRedStyle;
    }

    /**
     * The title of a booked task: the headline H6 style.
     */
    public static final TextStyle taskTitleStyle(Composer composer) {
        // Opens no group of its own; the H6 group is the only one recorded for this call.
        return headlineH6Style(composer);
    }

    /**
     * Returns a LazyListState starting at item 0, offset 0, saved and restored with
     * LazyListState's saver, so the scroll position survives recreation. The empty inputs array
     * means rememberSaveable never discards the stored state because inputs changed.
     */
    public static final LazyListState rememberListState(Composer composer) {
        composer.startReplaceableGroup(1470655220);

        Object[] inputs = new Object[0];
        Saver saver = LazyListState.Companion.getSaver();

        // The factory lambda is remembered under a constant key. Since 0 never changes, changed()
        // reports false after the first composition and the same lambda is reused.
        Integer key = 0;
        Object value = key;
        composer.startReplaceableGroup(511388516);
        // changed() is called twice, and each call consumes a slot. The number of calls must stay
        // the same on every recomposition, or later slots are read out of order.
        boolean invalid = composer.changed(value)
                | composer.changed(key);
        Object it = composer.rememberedValue();

        // Empty marks a slot that holds nothing yet, so the lambda is created and stored only on
        // first composition or after an invalidation.
        if (invalid || it == Composer.Companion.getEmpty()) {
            it = (Function0<LazyListState>) () -> new LazyListState(0, 0);
            composer.updateRememberedValue(it);
        }

        composer.endReplaceableGroup();
        Function0 result = (Function0) it;
        // rememberSaveable runs the lambda only when it has no restored value to return.
        LazyListState listState = RememberSaveableKt.rememberSaveable(inputs, (Saver<LazyListState, Object>) saver, null, (Function0<LazyListState>) result, composer, 0, 4);
        composer.endReplaceableGroup();
        return listState;
    }


    // Collapses repeated frame sequences, keeping at most ten copies of each run.
    @Override
    public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] stackFrames) {
        // Maps each frame to the index where it was last recorded. Meeting a frame again hints
        // that a cycle may start there, with a length equal to the distance between the two
        // indices.
        HashMap<StackTraceElement, Integer> seenFrames = new HashMap<>();
        // Sized to the input because each step writes at most as many frames as it advances past,
        // so the output never outgrows the input.
        StackTraceElement[] collapsedFrames = new StackTraceElement[stackFrames.length];

        int collapsedIndex = 0;
        // Counts copies of the current cycle in the output, starting at 1 for the copy written
        // frame by frame. It is reset only when a frame is written singly, so back-to-back cycles
        // of different frames share one count.
        int repeatCount = 1;
        int currentIndex = 0;

        while (currentIndex < stackFrames.length) {
            StackTraceElement currentFrame = stackFrames[currentIndex];
            Integer seenIndex = seenFrames.get(currentFrame);

            if (seenIndex != null) {
                int startIndex = seenIndex;
                // Always at least 1, because the stored index comes from an earlier step.
                int cycleLength = currentIndex - startIndex;
                boolean isCycle = true;

                // A candidate cycle that would run past the end of the array counts as no cycle,
                // and the frame is written singly.
                if (currentIndex + cycleLength <= stackFrames.length) {
                    // Checks frame by frame that the block starting at the earlier index repeats
                    // here. The first comparison pits the current frame against an equal one found
                    // through the map, so it always passes.
                    for (int frame = 0; frame < cycleLength; frame++) {
                        if (!stackFrames[startIndex + frame].equals(stackFrames[currentIndex + frame])) {
                            isCycle = false;
                            break;
                        }
                    }
                } else {
                    isCycle = false;
                }

                if (isCycle) {
                    // Repeats are copied only while fewer than ten copies are out; later repeats
                    // are stepped over. Example: twelve identical frames A give one A written
                    // singly, then nine copied repeats (count 2 to 10), and the last two are
                    // dropped, leaving ten.
                    if (repeatCount < 10) {
                        System.arraycopy(stackFrames, currentIndex, collapsedFrames, collapsedIndex, cycleLength);
                        collapsedIndex += cycleLength;
                        repeatCount++;
                    }
                    // Only the cycle's first frame moves to the new index; the other frames keep
                    // their older indices in the map.
                    seenFrames.put(currentFrame, currentIndex);
                    // Skips the whole block whether or not it was copied, so dropped repeats are
                    // consumed here.
                    currentIndex += cycleLength;
                    continue;
                }
            }

            collapsedFrames[collapsedIndex] = currentFrame;
            collapsedIndex++;
            repeatCount = 1;
            seenFrames.put(currentFrame, currentIndex);
            currentIndex++;
        }

        // Trims the working array to the frames actually kept.
        StackTraceElement[] resultFrames = new StackTraceElement[collapsedIndex];
        System.arraycopy(collapsedFrames, 0, resultFrames, 0, collapsedIndex);

        StackTraceElement[] originalFrames = stackFrames;
        // When nothing was dropped, the caller gets back the very array it passed in; otherwise it
        // gets a new, shorter array, and an empty input returns itself. Example: A, B, A, B, C
        // keeps all five frames (the second A, B is copied as a repeat) and returns the input.
        StackTraceElement[] finalFrames = (collapsedIndex < originalFrames.length)
                ? resultFrames
                : originalFrames;

        return finalFrames;
    }

    /**
     * Same pattern as rememberListState for a ScrollState starting at 0, saved with ScrollState's
     * saver; here the inner group calls changed() once.
     */
    public static final ScrollState rememberSettingsHolder(Composer composer) {
        composer.startReplaceableGroup(1352421093);

        Object[] inputs = new Object[0];
        Saver saver = ScrollState.Companion.getSaver();

        Integer key = 0;
        Object value = key;
        composer.startReplaceableGroup(1157296644);
        boolean invalid = composer.changed(value);
        Object it = composer.rememberedValue();

        if (invalid || it == Composer.Companion.getEmpty()) {
            it = (Function0<ScrollState>) () -> new ScrollState(0);
            composer.updateRememberedValue(it);
        }
        composer.endReplaceableGroup();

        Function0 result = (Function0) it;
        ScrollState holder = RememberSaveableKt.rememberSaveable(inputs, (Saver<ScrollState, Object>) saver, null, (Function0<ScrollState>) result, composer, 0, 4);
        composer.endReplaceableGroup();
        return holder;
    }


    /**
     * Two separate instances created in the static block below; neither carries state of its own.
     */
    public static final ComposeUtils instance;
    public static final ComposeUtils sharedInstance;

    /**
     * Framework attribute id arrays; each attribute's position is fixed by the order listed here.
     */
    public static final int[] layerAttrs;
    public static final int[] itemAttrs;
    public static final int[] transitionAttrs;

    /**
     * Three booleans, all false after class initialisation.
     */
    public static final boolean[] flags;

    static {
        // Static blocks run in textual order during class initialisation, so emptyToken, the
        // instances and these arrays are set before the second block creates the other tokens.
        instance = new ComposeUtils();
        emptyToken = new Symbol("EMPTY");

        layerAttrs = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
                android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
        itemAttrs = new int[]{android.R.attr.id, android.R.attr.drawable};
        transitionAttrs = new int[]{android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
                android.R.attr.reversible};
        sharedInstance = new ComposeUtils();
        flags = new boolean[3];
    }

    /**
     * Distinct sentinels told apart by identity, not by name; each name is only the text a Symbol
     * shows when printed.
     */
    public static final Symbol offerSuccessToken;
    public static final Symbol offerFailedToken;
    public static final Symbol pollFailedToken;
    public static final Symbol enqueueFailedToken;
    public static final Symbol onCloseHandlerInvokedToken;

    static {
        Symbol symbol = new Symbol("OFFER_SUCCESS");
        offerSuccessToken = symbol;
        symbol = new Symbol("OFFER_FAILED");
        offerFailedToken = symbol;
        symbol = new Symbol("POLL_FAILED");
        pollFailedToken = symbol;
        symbol = new Symbol("ENQUEUE_FAILED");
        enqueueFailedToken = symbol;
        symbol = new Symbol("ON_CLOSE_HANDLER_INVOKED");
        onCloseHandlerInvokedToken = symbol;
    }

    /**
     * No fields to initialise.
     */
    public ComposeUtils() {

    }

    /**
     * Identity transcoder: the input resource is returned as is, so the decoded type and the
     * requested type must match for the result to be usable.
     */
    @Override
    public Resource transcode(Resource delegate, Options context) {
        return delegate;
    }
}
