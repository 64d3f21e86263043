package videocall

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chat.VideoCallApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import video.RemoteParticipant
import video.Room
import videocall.VideoCallParticipants.ParticipantEvent
import video.TwilioUtils

/**
 * A video call opened with "roomId" and "roomToken": [refreshMeToken] fetches the member's video
 * token for the room and joins it ([room]); [participants] tells who is shown and who left;
 * [callEnded] when the token is refused or the member hangs up.
 */
class VideoCallViewModel(private val state: SavedStateHandle, private val api: VideoCallApi, private val context: Context) : ViewModel(), Room.Listener {
    val room = MutableLiveData<Room>()
    val callEnded = MutableLiveData<Boolean>()
    val participants = MutableLiveData<ParticipantEvent>()
    private var shown: RemoteParticipant? = null

    fun getCallId(): String? = state["roomId"]

    fun refreshMeToken() = viewModelScope.launch {
        val roomId = getCallId().orEmpty()
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.token(roomId, state["roomToken"] ?: "") } }
        val token = (result as? ApiResult.Success)?.data?.responseData?.token
        if (token == null) callEnded.value = true else TwilioUtils.connect(context, token, roomId) {
            it.listener = this@VideoCallViewModel
            room.value = it
            show(it.remoteParticipants.firstOrNull())
        }
    }

    private fun show(participant: RemoteParticipant?) {
        participants.value = ParticipantEvent.Connected(shown, participant)
        shown = participant
    }

    override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
        if (shown == null) show(participant)
    }

    /** The one shown left: the next one still in the room is shown, or the placeholder. */
    override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
        participants.value = ParticipantEvent.Disconnected(participant)
        if (participant == shown) {
            shown = null
            show(room.remoteParticipants.firstOrNull())
        }
    }

    fun onButtonClick() {
        room.value?.disconnect()
        callEnded.value = true
    }

    override fun onCleared() {
        room.value?.disconnect()
    }
}
