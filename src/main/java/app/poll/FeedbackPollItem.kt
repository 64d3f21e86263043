package app.poll

import android.content.Context

import androidx.compose.ui.platform.o1_2

import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem

import iu.k_2

import l0.g_2
import l0.y2_2
import rj.PollUiState

import app.ui.components.FooterView

import w.m1_2

import vu.l_2

/**
 * Holds the values captured from the enclosing composable for one poll item. Invoking it lays out
 * the send-feedback action, the skip-videocall action, the footer and a bottom spacer.
 */
class FeedbackPollItem(
    val primaryColor: Long,
    val secondaryColor: Long,
    val changedFlags: Int,
    val pollState: y2_2<PollUiState>,
    val onSendAnswer: (ParamsAnswerPoll) -> k_2,
    val pollItem: PollDataItem,
    val contextProvider: vu.y_2<Context>,
    val onSkipVideoCall: (String) -> k_2
) : l_2(3), (x.f_2, g_2, Int) -> k_2 {
    override fun invoke(item: x.f_2, composer: g_2, flags: Int): k_2 {
        // The mask 81 tests bits 0, 4 and 6. Only the value 16 (bit 4 set, bits 0 and 6 clear)
        // reaches composer.w().
        if (flags and 81 == 16 && composer.r()) {
            composer.w()
        } else {
            val m = w0.h_2.a_2.w
            val modifier1 = m1_2.f(m)
            val s2 = 16f
            val a = pa.a_2.i0(modifier1, s2, 32f, s2, s2)
            val args = pa.a_2.A0(R.string.txt_send_feedback, composer)
            // A selected value of zero or below gives false.
            val granular = PollScreen.getPollUiState(pollState).selectedValue > 0
            // Shifting by 9 moves the caller's bits 0x380000 to 0x1c00 and its bits 0x1c00000 to
            // 0xe000.
            val s1 = changedFlags shr 9
            // Color flags forwarded from the enclosing composable
            val colorFlags = s1 and 0x1c00
            o1_2.d(s1 and 0xe000 or colorFlags, 0, primaryColor, secondaryColor, composer, a, args, SendFeedbackAction(onSendAnswer, pollItem, contextProvider, pollState), granular)
            val s3 = 28f
            val a2 = pa.a_2.j0(m1_2.f(m), s2, 0f, s2, s3, 2)
            val args2 = pa.a_2.A0(R.string.btn_txt_skip_videocall, composer)
            b1.g0.d(colorFlags or 0x180, 0, primaryColor, composer, a2, args2, SkipPollAction(onSkipVideoCall, pollItem), true)
            FooterView.show(null, composer, 0, 1)
            e.a_2.u(m1_2.g(m, 12f), composer, 6)
        }
        return k_2.a
    }
}
