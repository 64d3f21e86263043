package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;

import androidx.activity.l_2;
import androidx.compose.ui.platform.t1_2;
import androidx.compose.ui.platform.v0_2;

import anim.AwaitFrameBlock;

import bands.ColorBand;

import color.ColorConversions;

import com.google.android.gms.internal.measurement.l9_2;
import com.proyecto.maisqueauga.R;

import common.Contract;

import continuations.Continuation;

import conversion.ResourceConverter;

import coroutines.CoroutineContext;

import decode.ComposableLambdaKt;

import font.ResultTopButtonListener;
import font.SerieEditRoutes;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import gauge.GaugeState;

import imaging.BitmapUtils;

import io.ktor.utils.io.q_2;
import io.ktor.utils.io.t_2;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.v1_2;

import lazylist.ListState;
import lazylist.ListStateFactory;

import math.MathUtils;

import measurement.MeasurementFlags;
import measurement.ValueSupplier;

import options.Options;

import readings.Reading;

import resource.ThirdSatisfactionClickListener;

import runtime.ComposableLambdaCache;
import runtime.ComposableSingletons;
import runtime.Composer;

import saver.Saver;

import settings.SettingsHolder;
import settings.SettingsHolderFactory;

import size.TargetSize;

import sizing.AttrStyleables;

import style.TextAlignment;

import text.ResultButtonListener;

import theme.Fonts;

import ui.ButtonUtils;

import unit.Scale;

public class ComposeUtils implements StackTraceTrimmer, ValueSupplier, ResourceConverter, Contract {
    public static void ensureMainThread() {
        // myLooper() is null on a thread without a looper, so such threads fail this check too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }

    public static final float[][] rgbToXyzMatrix = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}
    };

    public static final float[][] xyzToRgbMatrix = {
            {1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}
    };

    /**
     * D65 reference white with Y at 100, so labToArgb passes XYZ on a 0-100 scale.
     */
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};

    /**
     * The middle row sums to 1.0, so linear white (1, 1, 1) maps to a Y of 1.
     */
    public static final float[][] rgbToXyzMatrixSrgb = {
            {0.41233894F, 0.35762063F, 0.18051042F},
            {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}
    };

    public static final Scale unitScale;

    public static float mediumLightnessY() {
        // Returns Y on a 0-100 scale for L* 50: (66/116)^3 × 100 ≈ 18.42.
        float pow = (float) Math.pow((50.0F + 16.0) / 116.0, 3.0);
        return pow * 100.0F;
    }

    // Converts an L* lightness value into the matching grey ARGB colour.
    public static int labToArgb(float lightness) {
        // Lightness below 1 gives opaque black and above 99 gives opaque white, without going
        // through the XYZ conversion.
        if (lightness < 1.0F) {
            return -16777216;
        } else if (lightness > 99.0F) {
            return -1;
        } else {
            float fy = (lightness + 16.0F) / 116.0F;
            // (8 + 16) / 116 is 6/29, and its cube is 0.008856452. So the cube tests for x and z
            // always take the same branch as this lightness test. 903.2963 is (29/3)^3, the linear
            // slope used below that point.
            boolean cubeRoot = lightness > 8.0F;
            float yValue = cubeRoot ? (fy * fy * fy) : (lightness / 903.2963F);
            float fx = fy * fy * fy;
            // With a and b both zero, fx and fz equal fy, so X, Y and Z share one ratio and the
            // colour is neutral. For example, lightness 50 gives fy 0.5690 and ratio 0.1842, so X
            // is 17.51, Y is 18.42 and Z is 20.06.
            float xValue = (fx > 0.008856452F) ? fx : ((fy * 116.0F - 16.0F) / 903.2963F);
            float zValue = (fx > 0.008856452F) ? fx : ((fy * 116.0F - 16.0F) / 903.2963F);
            return ColorConversions.argbFromXyz(xValue * whitePoint[0], yValue * whitePoint[1], zValue * whitePoint[2]);
        }
    }

    /**
     * Takes an 8-bit sRGB channel (0-255) and returns linear light on a 0-100 scale.
     */
    public static float toLinearLuminance(int value) {
        float normalizedValue = value / 255.0F;
        // At or below 0.04045 the curve is linear, so 10 gives 10 / 255 / 12.92 × 100 ≈ 0.30.
        // Above it the power curve applies, so 128 gives about 21.59.
        float processedValue = normalizedValue > 0.04045F
                ? (float) Math.pow((normalizedValue + 0.055F) / 1.055F, 2.4F)
                : normalizedValue / 12.92F;
        return processedValue * 100.0F;
    }

    public static final GaugeState createColorRange(Reading data) {
        float minValue = ((Number) data.getBounds().getStart()).floatValue();

        // The gauge position is clamped into the bounds, but the raw value is kept and passed on
        // as well.
        float value = (data.value < minValue)
                ? ((Number) data.getBounds().getStart()).floatValue()
                : ((data.value > ((Number) data.getBounds().getEndInclusive()).floatValue())
                ? ((Number) data.getBounds().getEndInclusive()).floatValue()
                : data.value);

        ColorBand colorRange = null;
        // Bands are matched against the unclamped value in list order. The first band that
        // contains it wins, so overlapping bands resolve to the earlier one.
        for (ColorBand band : data.getBands()) {
            if (band.bounds.contains(data.value)) {
                colorRange = band;
                break;
            }
        }

        // No matching band, an empty band list, or a band without a colour all fall back to the
        // danger colour. A reading outside every band is therefore shown in that colour.
        int colorResId = (colorRange != null && colorRange.colorRes != null)
                ? colorRange.colorRes
                : R.color.color_danger_status_health;

        return new GaugeState(value, data.value, colorResId, 5, "%",
                data.getBands(), data.getBounds());
    }

    public static final Symbol emptyToken;

    public static final Object awaitInContext(Function1 continuation, Continuation cont) {
        t1_2 element = cont.getContext().get(t1_2.a_2.w);
        if (element == null) {
            return l_2.j0(continuation, cont);
        }
        new AwaitFrameBlock(continuation, null);
        return element.X();
    }

    public static final q_2 startByteChannel(CoroutineScope scope, CoroutineContext coroutineContext, io.ktor.utils.io.a_2 channel, boolean active, Function2 block) {
        // The parent job is read from the caller's scope before launching and handed to the block.
        b0_2 parentJob = scope.getCoroutineContext().get(b0_2.x);
        v1_2 job = kotlinx.coroutines.g_2.f(scope, coroutineContext, 0, new t_2(active, channel, block, parentJob, null), 2);
        job.f0(new io.ktor.utils.io.s_2(channel));
        return new q_2(job, channel);
    }

    public static final q_2 createByteChannel(CoroutineScope scope, CoroutineContext coroutineContext, boolean active, Function2 block) {
        return startByteChannel(scope, coroutineContext, new io.ktor.utils.io.a_2(active), true, block);
    }

    /**
     * Every style builder opens a replaceable group and closes it on its single return path.
     * Starts and ends must stay paired, including the inner group here, or the composer's group
     * stack is left unbalanced.
     */
    public static final ResultButtonListener headlineH2Style(Composer composer) {
        composer.startReplaceableGroup(2072966289);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        composer.startReplaceableGroup(-1062038929);
        long fontSize = v0_2.U(l_2.E(R.dimen.size_text_H2, composer));
        long letterSpacing = v0_2.T(-0.5);
        SerieEditRoutes fontFamily = Fonts.displayFont;

        ResultButtonListener customStyle = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();

        // The colour is applied on a copy, so the style built above stays without it.
        ResultButtonListener headlineH2Style = ResultButtonListener.copy(
                customStyle,
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return headlineH2Style;
    }

    public static final ResultButtonListener headlineH3Style(Composer composer) {
        composer.startReplaceableGroup(1687599506);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        composer.startReplaceableGroup(145879246);
        long fontSize = v0_2.U(l_2.E(R.dimen.size_text_h3, composer));
        long letterSpacing = v0_2.V(0);
        SerieEditRoutes fontFamily = Fonts.bodyFont;

        ResultButtonListener customStyle = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );
        composer.endReplaceableGroup();

        ResultButtonListener headlineH3Style = ResultButtonListener.copy(
                customStyle,
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return headlineH3Style;
    }

    public static final ResultButtonListener headlineH4Style(Composer composer) {
        composer.startReplaceableGroup(1353797421);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        long fontSize = v0_2.U(l_2.E(R.dimen.size_text_H4, composer));
        long letterSpacing = v0_2.T(0.25);
        SerieEditRoutes fontFamily = Fonts.bodyFont;

        ResultButtonListener customStyle = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return customStyle;
    }

    public static final ResultButtonListener headlineH4GrayStyle(Composer composer) {
        composer.startReplaceableGroup(1302232723);
        ComposableLambdaCache cache = ComposableSingletons.cache;
        // Nested style calls open and close their own groups inside this one.
        ResultButtonListener baseStyle = headlineH4Style(composer);
        ResultButtonListener headlineH4GrayStyle = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return headlineH4GrayStyle;
    }

    public static final ResultButtonListener headlineH5Style(Composer composer) {
        composer.startReplaceableGroup(-1733251700);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        long fontSize = v0_2.U(l_2.E(R.dimen.size_text_H5, composer));
        long letterSpacing = v0_2.V(0);
        SerieEditRoutes fontFamily = Fonts.bodyFont;

        ResultButtonListener customStyle = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return customStyle;
    }

    public static final ResultButtonListener headlineH5GrayStyle(Composer composer) {
        composer.startReplaceableGroup(916865940);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener baseStyle = headlineH5Style(composer);
        ResultButtonListener headlineH5GrayStyle = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return headlineH5GrayStyle;
    }

    public static final ResultButtonListener headlineH5BoldStyle(Composer composer) {
        composer.startReplaceableGroup(-579102913);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        // Built on the grey variant, so it keeps text_gray_1 and changes only the alignment
        // argument.
        ResultButtonListener baseStyle = headlineH5GrayStyle(composer);
        TextAlignment alignment = new TextAlignment(3);

        ResultButtonListener headlineH5BoldStyle = ResultButtonListener.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );

        composer.endReplaceableGroup();
        return headlineH5BoldStyle;
    }

    public static final ResultButtonListener headlineH6Style(Composer composer) {
        composer.startReplaceableGroup(-525333525);
        ComposableLambdaCache cache = ComposableSingletons.cache;
        long fontSize = v0_2.V(20);
        long letterSpacing = v0_2.T(0.25);
        SerieEditRoutes fontFamily = Fonts.titleFont;

        ResultButtonListener customStyle = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return customStyle;
    }

    public static final ResultButtonListener headlineH6GrayStyle(Composer composer) {
        composer.startReplaceableGroup(531499157);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener baseStyle = headlineH6Style(composer);
        ResultButtonListener headlineH6GrayStyle = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return headlineH6GrayStyle;
    }

    public static final ResultButtonListener headlineH6BoldStyle(Composer composer) {
        composer.startReplaceableGroup(96589696);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = headlineH6GrayStyle(composer);
        TextAlignment alignment = new TextAlignment(3);

        ResultButtonListener headlineH6BoldStyle = ResultButtonListener.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );

        composer.endReplaceableGroup();
        return headlineH6BoldStyle;
    }

    public static final ResultButtonListener headlineH6Gray2Style(Composer composer) {
        composer.startReplaceableGroup(1739417332);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener baseStyle = headlineH6Style(composer);
        ResultButtonListener headlineH6Gray2Style = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_2, composer),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return headlineH6Gray2Style;
    }

    public static final ResultButtonListener subtitle1Style(Composer composer) {
        composer.startReplaceableGroup(1596484444);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        long fontSize = v0_2.V(16);
        long letterSpacing = v0_2.T(0.15);
        SerieEditRoutes fontFamily = Fonts.bodyFont;

        ResultButtonListener customStyle = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return customStyle;
    }

    public static final ResultButtonListener subtitle1RegularStyle(Composer composer) {
        composer.startReplaceableGroup(-54014441);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = subtitle1Style(composer);

        ResultButtonListener subtitle1RegularStyle = ResultButtonListener.copy(
                baseStyle,
                0L, 0L, ResultTopButtonListener.REGULAR, null, 0L, null, 262139
        );

        composer.endReplaceableGroup();
        return subtitle1RegularStyle;
    }

    public static final ResultButtonListener subtitle1GrayStyle(Composer composer) {
        composer.startReplaceableGroup(-915626044);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = subtitle1Style(composer);

        ResultButtonListener subtitle1GrayStyle = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return subtitle1GrayStyle;
    }

    public static final ResultButtonListener subtitle1BoldStyle(Composer composer) {
        composer.startReplaceableGroup(-1642981521);
        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = subtitle1GrayStyle(composer);

        TextAlignment alignment = new TextAlignment(3);

        ResultButtonListener subtitle1BoldStyle = ResultButtonListener.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );
        composer.endReplaceableGroup();
        return subtitle1BoldStyle;
    }

    public static final ResultButtonListener subtitle1Gray2Style(Composer composer) {
        composer.startReplaceableGroup(292292131);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = subtitle1Style(composer);

        ResultButtonListener subtitle1Gray2Style = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_2, composer),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return subtitle1Gray2Style;
    }

    public static final ResultButtonListener subtitle1Gray2RegularStyle(Composer composer) {
        composer.startReplaceableGroup(1520610654);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener baseStyle = subtitle1Gray2Style(composer);
        ResultButtonListener subtitle1Gray2RegularStyle = ResultButtonListener.copy(
                baseStyle,
                0L, 0L, ResultTopButtonListener.REGULAR, null, 0L, null,
                262139
        );

        composer.endReplaceableGroup();
        return subtitle1Gray2RegularStyle;
    }

    public static final ResultButtonListener subtitle1LightGrayStyle(Composer composer) {
        composer.startReplaceableGroup(-1965898247);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener baseStyle = subtitle1Style(composer);
        ResultButtonListener subtitle1LightGrayStyle = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_light_gray, composer),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return subtitle1LightGrayStyle;
    }

    public static final ResultButtonListener subtitle2Style(Composer composer) {
        composer.startReplaceableGroup(-1490564677);

        ComposableLambdaCache cache = ComposableSingletons.cache;

        long fontSize = v0_2.V(14);
        long letterSpacing = v0_2.T(0.1);
        SerieEditRoutes fontFamily = Fonts.titleFont;

        ResultButtonListener subtitle2Style = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );

        composer.endReplaceableGroup();
        return subtitle2Style;
    }

    public static final ResultButtonListener subtitle2RegularStyle(Composer composer) {
        composer.startReplaceableGroup(1596122358);
        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = subtitle2Style(composer);

        ResultButtonListener subtitle2RegularStyle = ResultButtonListener.copy(
                baseStyle,
                0L, 0L, ResultTopButtonListener.REGULAR, null, 0L, null,
                262139
        );
        composer.endReplaceableGroup();
        return subtitle2RegularStyle;
    }

    public static final ResultButtonListener subtitle2GrayStyle(Composer composer) {
        composer.startReplaceableGroup(-1300992827);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = subtitle2Style(composer);

        ResultButtonListener subtitle2GrayStyle = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return subtitle2GrayStyle;
    }

    public static final ResultButtonListener subtitle2Gray2Style(Composer composer) {
        composer.startReplaceableGroup(-93074652);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = subtitle2Style(composer);

        ResultButtonListener subtitle2Gray2Style = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_2, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return subtitle2Gray2Style;
    }

    public static final ResultButtonListener subtitle2BoldStyle(Composer composer) {
        composer.startReplaceableGroup(-28757297);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        // Unlike the other bold styles, this one builds on the gray2 variant, so it carries
        // text_gray_2.
        ResultButtonListener baseStyle = subtitle2Gray2Style(composer);

        TextAlignment alignment = new TextAlignment(3);

        ResultButtonListener subtitle2BoldStyle = ResultButtonListener.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );
        composer.endReplaceableGroup();
        return subtitle2BoldStyle;
    }

    public static final ResultButtonListener body1Style(Composer composer) {
        composer.startReplaceableGroup(-628365594);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        long fontSize = v0_2.U(l_2.E(R.dimen.text_body_1_size, composer));
        long letterSpacing = v0_2.T(0.5);
        SerieEditRoutes fontFamily = Fonts.bodyFont;

        ResultButtonListener body1Style = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );
        composer.endReplaceableGroup();
        return body1Style;
    }

    public static final ResultButtonListener body1RegularStyle(Composer composer) {
        composer.startReplaceableGroup(-611421023);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener body1RegularStyle = ResultButtonListener.copy(
                body1Style(composer),
                0L, 0L, ResultTopButtonListener.REGULAR, null, 0L, null,
                262139
        );
        composer.endReplaceableGroup();
        return body1RegularStyle;
    }

    public static final ResultButtonListener body1GrayStyle(Composer composer) {
        composer.startReplaceableGroup(-1015360902);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener body1GrayStyle = ResultButtonListener.copy(
                body1Style(composer),
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return body1GrayStyle;
    }

    public static final ResultButtonListener body1Gray2Style(Composer composer) {
        composer.startReplaceableGroup(192557273);

        ComposableLambdaCache cache = ComposableSingletons.cache;
        ResultButtonListener baseStyle = body1Style(composer);

        ResultButtonListener body1Gray2Style = ResultButtonListener.copy(
                baseStyle,
                l_2.A(R.color.text_gray_2, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return body1Gray2Style;
    }

    public static final ResultButtonListener body2Style(Composer composer) {
        composer.startReplaceableGroup(579552581);

        ComposableLambdaCache cache = ComposableSingletons.cache;

        long fontSize = v0_2.U(l_2.E(R.dimen.text_body_2_size, composer));
        long letterSpacing = v0_2.T(0.25);
        SerieEditRoutes fontFamily = Fonts.bodyFont;

        ResultButtonListener body2Style = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );
        composer.endReplaceableGroup();
        return body2Style;
    }

    public static final ResultButtonListener body2RegularStyle(Composer composer) {
        composer.startReplaceableGroup(1038715776);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener body2RegularStyle = ResultButtonListener.copy(
                body2Style(composer),
                0L, 0L, ResultTopButtonListener.REGULAR, null, 0L, null,
                262139
        );

        composer.endReplaceableGroup();
        return body2RegularStyle;
    }

    public static final ResultButtonListener body2GrayStyle(Composer composer) {
        composer.startReplaceableGroup(-1400727685);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener body2GrayStyle = ResultButtonListener.copy(
                body2Style(composer),
                l_2.A(R.color.text_gray_1, composer),
                0L, null, null, 0L, null, 262142
        );

        composer.endReplaceableGroup();
        return body2GrayStyle;
    }

    public static final ResultButtonListener body2Gray2Style(Composer composer) {
        composer.startReplaceableGroup(-192809510);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener body2Gray2Style = ResultButtonListener.copy(
                body2Style(composer),
                l_2.A(R.color.text_gray_2, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return body2Gray2Style;
    }

    public static final ResultButtonListener body2Gray2RegularStyle(Composer composer) {
        composer.startReplaceableGroup(-583276139);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener body2Gray2RegularStyle = ResultButtonListener.copy(
                body2Gray2Style(composer),
                0L, 0L, ResultTopButtonListener.REGULAR, null, 0L, null,
                262139
        );
        composer.endReplaceableGroup();
        return body2Gray2RegularStyle;
    }

    public static final ResultButtonListener body2Gray2BoldStyle(Composer composer) {
        composer.startReplaceableGroup(-6096768);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        // Built on the gray2 regular variant, so it keeps both text_gray_2 and REGULAR.
        ResultButtonListener baseStyle = body2Gray2RegularStyle(composer);
        TextAlignment alignment = new TextAlignment(3);

        ResultButtonListener body2Gray2BoldStyle = ResultButtonListener.copy(
                baseStyle,
                0L, 0L, null, null, 0L, alignment, 245759
        );
        composer.endReplaceableGroup();
        return body2Gray2BoldStyle;
    }

    public static final ResultButtonListener captionStyle(Composer composer) {
        composer.startReplaceableGroup(-275517713);

        ComposableLambdaCache cache = ComposableSingletons.cache;

        long fontSize = v0_2.V(12);
        long letterSpacing = v0_2.T(0.4);
        SerieEditRoutes fontFamily = Fonts.bodyFont;

        ResultButtonListener captionStyle = new ResultButtonListener(
                0L, fontSize, null, null, fontFamily, null, letterSpacing, null,
                null, null, 0L, 261981
        );
        composer.endReplaceableGroup();
        return captionStyle;
    }

    public static final ResultButtonListener captionGray2Style(Composer composer) {
        composer.startReplaceableGroup(-1852651920);

        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener captionStyle = captionStyle(composer);

        ResultButtonListener captionGray2Style = ResultButtonListener.copy(
                captionStyle,
                l_2.A(R.color.text_gray_2, composer),
                0L, null, null, 0L, null, 262142
        );
        composer.endReplaceableGroup();
        return captionGray2Style;
    }

    public static final ResultButtonListener captionLightGrayStyle(Composer composer) {
        composer.startReplaceableGroup(500602822);

        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener captionStyle = captionStyle(composer);

        ResultButtonListener captionLightGrayStyle = ResultButtonListener.copy(
                captionStyle,
                l_2.A(R.color.text_light_gray, composer),
                0L, null, null,
                0L, null, 262142
        );
        composer.endReplaceableGroup();
        return captionLightGrayStyle;
    }

    public static final ResultButtonListener captionRedStyle(Composer composer) {
        composer.startReplaceableGroup(1780168398);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        ResultButtonListener captionStyle = captionStyle(composer);
        ResultButtonListener captionRedStyle = ResultButtonListener.copy(
                captionStyle,
                l_2.A(R.color.text_red, composer),
                0L, null, null,
                0L, null, 262142
        );

        composer.endReplaceableGroup();
        return captionRedStyle;
    }

    public static final ListState rememberListState(Composer composer) {
        composer.startReplaceableGroup(1470655220);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        Object[] inputs = new Object[0];
        Saver saver = ListState.SAVER;

        Integer key = 0;
        Object value = key;
        composer.startReplaceableGroup(511388516);
        // The key is a constant 0, so changed() reports no change after the first composition. The
        // factory is created only while the slot is still empty.
        boolean invalid = composer.changed(value)
                | composer.changed(key);
        Object it = composer.rememberedValue();

        if (invalid || it == Composer.Companion.Empty) {
            it = new ListStateFactory(0, 0);
            composer.updateRememberedValue(it);
        }

        composer.endReplaceableGroup();
        Function0 result = (Function0) it;
        ListState listState = (ListState) ButtonUtils.rememberSaveable(inputs, saver, result, composer, 4);
        composer.endReplaceableGroup();
        return listState;
    }


    /**
     * Returns the drawable's own bitmap when it can be used as is. Otherwise the drawable is drawn
     * into a new bitmap sized by the size multiplier.
     */
    public static Bitmap toBitmap(Drawable drawable, Bitmap.Config bitmapConfig, TargetSize size, int scale, boolean allowInexactSize) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A software Canvas cannot draw into a HARDWARE bitmap, so that config is replaced by
            // ARGB_8888, as is null. A HARDWARE source bitmap therefore never matches here and is
            // always redrawn. The same rule is repeated for the new bitmap so both paths agree.
            Bitmap.Config safeBitmapConfig = (bitmapConfig == null || (Build.VERSION.SDK_INT >= 26 && bitmapConfig == Bitmap.Config.HARDWARE))
                    ? Bitmap.Config.ARGB_8888 : bitmapConfig;
            // Reuse the existing bitmap when its config and size already fit.
            if (bitmap.getConfig() == safeBitmapConfig && (allowInexactSize || ComposableLambdaKt.computeSizeMultiplier(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    AttrStyleables.isOriginal(size) ? bitmap.getWidth() : BitmapUtils.toPx(size.width, scale),
                    AttrStyleables.isOriginal(size) ? bitmap.getHeight() : BitmapUtils.toPx(size.height, scale),
                    scale
            ) == 1.0)) {
                return bitmap;
            }
        }

        // mutate() keeps the temporary bounds change below from reaching other drawables that
        // share this one's state.
        Drawable mutableDrawable = drawable.mutate();
        Bitmap.Config[] validConfigs = BitmapUtils.validConfigs;
        BitmapDrawable bitmapDrawable = mutableDrawable instanceof BitmapDrawable ? (BitmapDrawable) mutableDrawable : null;

        Bitmap sourceBitmap;
        int width;
        // The bitmap's pixel size is preferred over the intrinsic size, which can be
        // density-scaled.
        if (bitmapDrawable != null && (sourceBitmap = bitmapDrawable.getBitmap()) != null) {
            width = sourceBitmap.getWidth();
        } else {
            width = mutableDrawable.getIntrinsicWidth();
        }
        // Drawables without an intrinsic size are rendered at 512 px.
        if (width <= 0) {
            width = 512;
        }

        int height;
        if (bitmapDrawable != null && (sourceBitmap = bitmapDrawable.getBitmap()) != null) {
            height = sourceBitmap.getHeight();
        } else {
            height = mutableDrawable.getIntrinsicHeight();
        }
        if (height <= 0) {
            height = 512;
        }

        double scaleFactor = ComposableLambdaKt.computeSizeMultiplier(
                width,
                height,
                AttrStyleables.isOriginal(size) ? width : BitmapUtils.toPx(size.width, scale),
                AttrStyleables.isOriginal(size) ? height : BitmapUtils.toPx(size.height, scale),
                scale
        );

        // For example, a 100 × 50 drawable with multiplier 1.5 gives a 150 × 75 bitmap.
        int scaledWidth = MathUtils.roundToInt(width * scaleFactor);
        int scaledHeight = MathUtils.roundToInt(scaleFactor * height);

        Bitmap.Config finalBitmapConfig = (bitmapConfig == null || (Build.VERSION.SDK_INT >= 26 && bitmapConfig == Bitmap.Config.HARDWARE))
                ? Bitmap.Config.ARGB_8888 : bitmapConfig;

        // createBitmap needs both sides above 0, so a multiplier that rounds a side down to 0
        // makes this call throw.
        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, finalBitmapConfig);

        Rect originalBounds = mutableDrawable.getBounds();
        int originalLeft = originalBounds.left;
        int originalTop = originalBounds.top;
        int originalRight = originalBounds.right;
        int originalBottom = originalBounds.bottom;

        // Bounds are set to the whole bitmap for drawing and then restored, so the caller's
        // drawable keeps its layout.
        mutableDrawable.setBounds(0, 0, scaledWidth, scaledHeight);
        mutableDrawable.draw(new Canvas(bitmap));
        mutableDrawable.setBounds(originalLeft, originalTop, originalRight, originalBottom);

        return bitmap;
    }

    // Collapses repeated frame sequences, keeping at most ten copies of each run.
    @Override
    public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] stackFrames) {
        // Maps each frame to the index where it was last seen. A repeat means the frames between
        // that index and here may form a loop.
        HashMap<StackTraceElement, Integer> seenFrames = new HashMap<>();
        // The output can never be longer than the input, because every frame written here is
        // consumed from the input exactly once.
        StackTraceElement[] collapsedFrames = new StackTraceElement[stackFrames.length];

        int collapsedIndex = 0;
        // Counts passes of the current loop, including the first pass, which was written as
        // ordinary frames. With the limit of 10, a loop of A, B repeated 30 times keeps 20 frames
        // and drops 40. Any ordinary frame resets the count to 1.
        int repeatCount = 1;
        int currentIndex = 0;

        while (currentIndex < stackFrames.length) {
            StackTraceElement currentFrame = stackFrames[currentIndex];
            Integer seenIndex = seenFrames.get(currentFrame);

            if (seenIndex != null) {
                int startIndex = seenIndex;
                int cycleLength = currentIndex - startIndex;
                boolean isCycle = true;

                // A loop is only recognised when a full further pass fits before the end. A
                // partial pass at the tail falls through and is kept frame by frame.
                if (currentIndex + cycleLength <= stackFrames.length) {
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
                    if (repeatCount < 10) {
                        System.arraycopy(stackFrames, currentIndex, collapsedFrames, collapsedIndex, cycleLength);
                        collapsedIndex += cycleLength;
                        repeatCount++;
                    }
                    // Skipped passes still move the frame's recorded index forward, so the next
                    // check compares against the pass just seen.
                    seenFrames.put(currentFrame, currentIndex);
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

        StackTraceElement[] resultFrames = new StackTraceElement[collapsedIndex];
        System.arraycopy(collapsedFrames, 0, resultFrames, 0, collapsedIndex);

        StackTraceElement[] originalFrames = stackFrames;
        // When nothing was removed, including for an empty input, the caller's own array is
        // returned instead of the copy.
        StackTraceElement[] finalFrames = (collapsedIndex < originalFrames.length)
                ? resultFrames
                : originalFrames;

        return finalFrames;
    }

    public static final SettingsHolder rememberSettingsHolder(Composer composer) {
        composer.startReplaceableGroup(1352421093);
        ComposableLambdaCache cache = ComposableSingletons.cache;

        Object[] inputs = new Object[0];
        Saver saver = SettingsHolder.SAVER;

        Integer key = 0;
        Object value = key;
        composer.startReplaceableGroup(1157296644);
        // As in rememberListState, the constant key means the factory is built only when the slot
        // is empty.
        boolean invalid = composer.changed(value);
        Object it = composer.rememberedValue();

        if (invalid || it == Composer.Companion.Empty) {
            it = new SettingsHolderFactory(0);
            composer.updateRememberedValue(it);
        }
        composer.endReplaceableGroup();

        Function0 result = (Function0) it;
        SettingsHolder holder = (SettingsHolder) ButtonUtils.rememberSaveable(inputs, saver, result, composer, 4);
        composer.endReplaceableGroup();
        return holder;
    }

    @Override
    public Object getInstance() {
        List entries = MeasurementFlags.entries;
        return l9_2.x.a().k();
    }


    public static final ComposeUtils instance;
    public static final ComposeUtils sharedInstance;

    public static final int[] layerAttrs;
    public static final int[] itemAttrs;
    public static final int[] transitionAttrs;

    public static final boolean[] flags;

    static {
        unitScale = new Scale(1.0F, 1.0F);
        instance = new ComposeUtils();
        emptyToken = new Symbol("EMPTY");

        // Positions in these arrays become the indices of a TypedArray obtained with them, so
        // reordering entries changes which value each index returns.
        layerAttrs = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
                android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
        itemAttrs = new int[]{android.R.attr.id, android.R.attr.drawable};
        transitionAttrs = new int[]{android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
                android.R.attr.reversible};
        sharedInstance = new ComposeUtils();
        flags = new boolean[3];
    }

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

    public ComposeUtils() {

    }

    @Override
    public ThirdSatisfactionClickListener passThrough(ThirdSatisfactionClickListener delegate, Options context) {
        return delegate;
    }
}
