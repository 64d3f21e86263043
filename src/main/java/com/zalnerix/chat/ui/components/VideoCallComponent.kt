package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.proyecto.maisqueauga.R

/** What changes on the chat's video call card. */
sealed class VideoCallAction {
    class UpdateData(
        val idRoom: String,
        val clinicId: Int,
        val userImage: String?,
        val professional: String?,
        val showActiveCallLabel: Boolean
    ) : VideoCallAction()
}

/** The video call open now, on the card that holds it: its professional and room ([currentRoomId]). */
class VideoCallComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /** What a tap hands to [onClick]. */
    class Config(@JvmField val onClick: (Any?) -> Unit, @JvmField val data: Any?)

    var currentRoomId: String? = null
        private set

    fun updateWithAction(action: VideoCallAction) {
        if (action is VideoCallAction.UpdateData) {
            currentRoomId = action.idRoom
            text = if (action.showActiveCallLabel) context.getString(R.string.txt_active_video_call, action.professional) else action.professional
            (parent as? View)?.visibility = View.VISIBLE
        }
    }
}
