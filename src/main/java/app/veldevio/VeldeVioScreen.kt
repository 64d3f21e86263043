package app.veldevio

import a5.e_2

import android.content.Context

import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.k0_2
import androidx.fragment.app.u0_2

import b1.g0
import b1.z_2

import app.util.TextStyles

import c2.v_2

import com.proyecto.maisqueauga.R

import f0.j2_2
import f0.l4_2
import f0.m8_2

import iu.k_2

import j2.j_2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import l0.g_2

import mi.DateUtils

import app.ui.components.ColoredOverlay
import app.ui.components.TopBarConfig
import app.ui.components.TopBarView

import p1.r_2

import r1.f_2

import w.d1_2
import w.d_2
import w.i_2
import w.m1_2
import w.y0_2

import z4.o

import kk.VeldeVioViewModel

/**
 * Clase que representa la pantalla que gestiona el id facial
 */
object VeldeVioScreen {

    /**
     * Método con el layout de la pantalla
     */
    @JvmStatic
    fun ShowScreen(
        onBackPressed: () -> k_2,
        onNavConfigFace: () -> k_2,
        faceRecognitionViewModel: VeldeVioViewModel,
        composer: g_2,
        changed: Int
    ) {
        var dirty = changed
        val screenComposer = composer.o(-861510174)
        if (changed and 0xe == 0) {
            dirty = (if (screenComposer.I(onBackPressed)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (screenComposer.I(onNavConfigFace)) 32 else 16)
        }
        val flags = if (changed and 0x380 == 0) dirty or (if (screenComposer.I(faceRecognitionViewModel)) 256 else 128) else dirty
        // The mask 0x2db compared with 146 requires all three slots to hold 2, 16 and 128, with
        // bit 0 clear. Any other combination runs the body.
        if (flags and 0x2db == 146 && screenComposer.r()) {
            screenComposer.w()
        } else {
            // Read once and shared by the photo overlay and the reset button.
            val buttonColor = faceRecognitionViewModel.userRepository.colors.getPrimaryColor(screenComposer)
            l4_2.a(
                m1_2.e(w0.h_2.a_2.w), null,
                e_2.B(screenComposer, -1700858137, { topBarComposer: g_2, topBarChanged: Int ->
                    if (topBarChanged and 0xb == 2 && topBarComposer.r()) {
                        topBarComposer.w()
                    } else {
                        val title = pa.a_2.A0(R.string.txt_id_facial, topBarComposer)
                        val titleColor = androidx.activity.l_2.A(R.color.white, topBarComposer)
                        TopBarView.show(TopBarConfig(title, true, onBackPressed, false, null, z_2(titleColor), null, 216), 0f, null, topBarComposer, 8, 6)
                    }
                    k_2.a
                }),
                null, null, null, 0, false, null, false, null, 0f, 0L, 0L, 0L, 0L, 0L,
                e_2.B(screenComposer, -568412128, { paddingValues: y0_2, contentComposer: g_2, contentChanged: Int ->
                    val contentFlags = if (contentChanged and 0xe == 0) contentChanged or (if (contentComposer.I(paddingValues)) 4 else 2) else contentChanged
                    // The line above fills slot 0xe from paddingValues with 4 or 2. The mask 0x5b
                    // compared with 18 needs 2 in that slot, 16 in slot 0x70 and bit 0 clear.
                    if (contentFlags and 0x5b == 18 && contentComposer.r()) {
                        contentComposer.w()
                    } else {
                        val modifier = w0.h_2.a_2.w
                        val columnModifier = g0.u(m1_2.e(pa.a_2.e0(modifier, paddingValues)), g0.j(contentComposer))
                        val centerHorizontally = w0.a_2.a_3.n
                        val verticalArrangement = d_2.e

                        // Column
                        contentComposer.e(-483455358)
                        val columnPolicy = w.q_2.a(verticalArrangement, centerHorizontally, contentComposer)
                        contentComposer.e(-1323940314)
                        val densityLocal = g1_2.e_4
                        val density = contentComposer.H(densityLocal) as j2.b_2
                        val layoutDirectionLocal = g1_2.k_3
                        val layoutDirection = contentComposer.H(layoutDirectionLocal) as j_2
                        val viewConfigurationLocal = g1_2.o_2
                        val viewConfiguration = contentComposer.H(viewConfigurationLocal) as androidx.compose.ui.platform.z2
                        val nodeFactory = f_2.a_2.b_4
                        val columnContent = r_2.b(columnModifier)
                        if (contentComposer.u() !is l0.d_2<*>) {
                            la.a_2.S()
                            throw NullPointerException()
                        }
                        contentComposer.q()
                        if (contentComposer.l()) {
                            contentComposer.v(nodeFactory)
                        } else {
                            contentComposer.A()
                        }
                        contentComposer.s()
                        val setMeasurePolicy = f_2.a_2.e_4
                        androidx.databinding.a_2.C(contentComposer, columnPolicy, setMeasurePolicy)
                        val setDensity = f_2.a_2.d_5
                        androidx.databinding.a_2.C(contentComposer, density, setDensity)
                        val setLayoutDirection = f_2.a_2.f
                        androidx.databinding.a_2.C(contentComposer, layoutDirection, setLayoutDirection)
                        val setViewConfiguration = f_2.a_2.g
                        androidx.fragment.app.d0_2.i(0, columnContent, b.c_2.g(contentComposer, viewConfiguration, setViewConfiguration, contentComposer), contentComposer, 2058660585, -1163856341)

                        // Row with the title and the check icon
                        contentComposer.e(693286680)
                        val rowPolicy = d1_2.a(d_2.a, w0.a_2.a_3.j, contentComposer)
                        contentComposer.e(-1323940314)
                        val rowDensity = contentComposer.H(densityLocal) as j2.b_2
                        val rowLayoutDirection = contentComposer.H(layoutDirectionLocal) as j_2
                        val rowViewConfiguration = contentComposer.H(viewConfigurationLocal) as androidx.compose.ui.platform.z2
                        val rowContent = r_2.b(modifier)
                        if (contentComposer.u() !is l0.d_2<*>) {
                            la.a_2.S()
                            throw NullPointerException()
                        }
                        contentComposer.q()
                        if (contentComposer.l()) {
                            contentComposer.v(nodeFactory)
                        } else {
                            contentComposer.A()
                        }
                        androidx.fragment.app.d0_2.i(0, rowContent,
                            a8.g_2.d(contentComposer, contentComposer, rowPolicy, setMeasurePolicy, contentComposer, rowDensity, setDensity, contentComposer, rowLayoutDirection, setLayoutDirection, contentComposer, rowViewConfiguration, setViewConfiguration, contentComposer), contentComposer,
                            2058660585, -678309503)
                        val title = pa.a_2.A0(R.string.txt_facial_registry, contentComposer)
                        val titleStyle = TextStyles.getTitleStyle(contentComposer)
                        m8_2.b(title, null, 0L, 0L, null, v_2.K, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, contentComposer,
                            196608, 0, 32734)
                        e.a_2.u(m1_2.n(modifier, 8f), contentComposer, 6)
                        j2_2.a(e.a_2.z0(R.drawable.ic_check_circle_green, contentComposer), null, null,
                            androidx.activity.l_2.A(R.color.status_green, contentComposer), contentComposer,
                            56, 4)
                        androidx.appcompat.widget.z_2.m(contentComposer)
                        // Reused below for the second spacer and for both text modifiers, so
                        // changing it moves all of them.
                        val spacing = 32f
                        e.a_2.u(m1_2.g(modifier, spacing), contentComposer, 6)

                        // Circular box with the registered photo
                        val imageSize = m1_2.l(modifier, 227f)
                        val circleShape = c0.h_2.a
                        val boxModifier = e_2.u(imageSize, circleShape)
                        contentComposer.e(733328855)
                        val boxPolicy = i_2.c(w0.a_2.a_3.a, false, contentComposer)
                        contentComposer.e(-1323940314)
                        val boxDensity = contentComposer.H(densityLocal) as j2.b_2
                        val boxLayoutDirection = contentComposer.H(layoutDirectionLocal) as j_2
                        val boxViewConfiguration = contentComposer.H(viewConfigurationLocal) as androidx.compose.ui.platform.z2
                        val boxContent = r_2.b(boxModifier)
                        if (contentComposer.u() !is l0.d_2<*>) {
                            la.a_2.S()
                            throw NullPointerException()
                        }
                        contentComposer.q()
                        if (contentComposer.l()) {
                            contentComposer.v(nodeFactory)
                        } else {
                            contentComposer.A()
                        }
                        androidx.fragment.app.d0_2.i(0, boxContent,
                            a8.g_2.d(contentComposer, contentComposer, boxPolicy, setMeasurePolicy, contentComposer, boxDensity, setDensity, contentComposer, boxLayoutDirection, setLayoutDirection, contentComposer, boxViewConfiguration, setViewConfiguration, contentComposer), contentComposer,
                            2058660585, -2137368960)
                        val imageModifier = e_2.u(pa.a_2.f0(m1_2.e(modifier), 10f), circleShape)
                        val requestBuilder = i5.g_2.a_2(contentComposer.H(k0_2.b_4) as Context)
                        var urlVeldeVio: Any? = faceRecognitionViewModel.userRepository.getUserProfile().urlVeldeVio
                        // With no stored URL, onNavConfigFace is called during composition. It
                        // therefore fires each time this block runs while the URL stays null, and
                        // the placeholder drawable is shown meanwhile.
                        if (urlVeldeVio == null) {
                            onNavConfigFace()
                            urlVeldeVio = R.drawable.nofoto
                        }
                        // Declared Any? so it can hold either the profile URL or the drawable
                        // resource id.
                        requestBuilder.c = urlVeldeVio
                        o.a(requestBuilder.a(), null, imageModifier, null, null, null, null, 0f, null, 0, contentComposer, 56, 1016)
                        ColoredOverlay.show(buttonColor, contentComposer, 0)
                        contentComposer.F()
                        contentComposer.F()
                        contentComposer.G()
                        contentComposer.F()
                        contentComposer.F()
                        e.a_2.u(m1_2.g(modifier, spacing), contentComposer, 6)

                        val repository = faceRecognitionViewModel.userRepository
                        // The reset button is offered in three cases: the member may update the
                        // photo, no previous update is recorded, or DateUtils.isTimeElapsed
                        // reports the 43200-second window as passed. Otherwise only the message is
                        // shown.
                        val showAlertMsg = if (!repository.getMemberSettings().canMemberUpdateVeldeVioPhoto) {
                            repository.getMemberSettings().lastVeldeVioPhotoUpdate?.let { lastUpdate ->
                                val now = DateUtils.getCurrentDateFormatted("yyyy-MM-dd'T'HH:mm:ss'Z'")
                                // Both strings are parsed with the same pattern. The quoted 'Z' is
                                // matched as a literal, so both are read in the default time zone
                                // rather than as UTC.
                                val currentDate: Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                                    .parse(now)
                                // A lastUpdate that does not match the pattern makes parse throw
                                // ParseException, and nothing here catches it.
                                val lastUpdateDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                                    .parse(lastUpdate)!!
                                // 43200 seconds are 12 hours
                                DateUtils.isTimeElapsed(currentDate, lastUpdateDate, 43200)
                            } ?: true
                        } else {
                            true
                        }
                        if (showAlertMsg) {
                            contentComposer.e(1427785017)
                            val resetTitle = pa.a_2.A0(R.string.txt_reset_facial_registry, contentComposer)
                            val style = TextStyles.getFuture17BoldAlice(contentComposer)
                            m8_2.b(resetTitle, pa.a_2.h0(m1_2.f(modifier), spacing, 0f, 2), 0L, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, null, style, contentComposer, 48, 0, 32764)
                            e.a_2.u(m1_2.g(modifier, 16f), contentComposer, 6)
                            val buttonModifier = pa.a_2.h0(modifier, 24f, 0f, 2)
                            val buttonTitle = pa.a_2.A0(R.string.btn_txt_reset_facial_registry, contentComposer)
                            // Shifting by 6 moves the onNavConfigFace slot 0x70 into 0x1c00; for
                            // example, 32 becomes 0x800.
                            u0_2.a(flags shl 6 and 0x1c00 or 0x1b0, 0, buttonColor, contentComposer, buttonModifier, buttonTitle, onNavConfigFace, true)
                            contentComposer.F()
                        } else {
                            contentComposer.e(1427785760)
                            val resetMessage = pa.a_2.A0(R.string.txt_reset_facial_msg, contentComposer)
                            val style = TextStyles.getFuture17BoldAlice(contentComposer)
                            m8_2.b(resetMessage, pa.a_2.h0(m1_2.f(modifier), spacing, 0f, 2), 0L, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, null, style, contentComposer, 48, 0, 32764)
                            contentComposer.F()
                        }
                        androidx.appcompat.widget.z_2.m(contentComposer)
                    }
                    k_2.a
                }),
                screenComposer, 390, 12582912, 131066
            )
        }
        // The lambda stored in scope.d calls ShowScreen again with the same arguments. The
        // "changed or 1" sets bit 0, which the 0x2db mask requires to be clear, so that call never
        // takes the screenComposer.w() branch.
        val scope = screenComposer.W()
        if (scope != null) {
            scope.d = { nextComposer: g_2, _: Int ->
                ShowScreen(onBackPressed, onNavConfigFace, faceRecognitionViewModel, nextComposer, changed or 1)
                k_2.a
            }
        }
    }
}
