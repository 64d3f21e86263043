package navargs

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
import video.Room
import video.TwilioUtils

/**
 * A video call opened with "roomId" and "roomToken": [refreshMeToken] fetches the member's video
 * token for the room and joins it ([room]); [callEnded] when the token is refused or the member
 * hangs up.
 */
class VideoCallViewModel(private val state: SavedStateHandle, private val api: VideoCallApi, private val context: Context) : ViewModel() {
    val room = MutableLiveData<Room>()
    val callEnded = MutableLiveData<Boolean>()

    fun getCallId(): String? = state["roomId"]

    fun refreshMeToken() = viewModelScope.launch {
        val roomId = getCallId().orEmpty()
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.token(roomId, state["roomToken"] ?: "") } }
        val token = (result as? ApiResult.Success)?.data?.responseData?.token
        if (token == null) callEnded.value = true else TwilioUtils.connect(context, token, roomId) { room.value = it }
    }

    fun onButtonClick() {
        room.value?.disconnect()
        callEnded.value = true
    }

    override fun onCleared() {
        room.value?.disconnect()
    }
}
