/*
 * Four view models for chat and video calls, each launching its calls on viewModelScope, running
 * them on Dispatchers.IO and posting the results to LiveData on the main thread. Loading a
 * conversation happens in order: the history first, then chat auth, then a hub connection whose
 * listener callbacks join the conversation and append live messages. MyChatViewModel combines the
 * conversations with the active video room, and ScheduledVideoCallViewModel lists calls and
 * fetches access for one of them.
 */
package chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.api.ChatAuthService
import com.zalnerix.common.entities.api.chat.ChatMessage
import com.zalnerix.common.entities.api.chat.Conversation
import com.zalnerix.common.entities.api.chat.Professional
import com.zalnerix.common.entities.api.chat.ScheduledVideoCall
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import network.HubClient

/**
 * A conversation: its [messages], loaded from the members API and then joined by those the chat
 * hub brings; [send] posts the member's own.
 */
class ConversationViewModel(private val api: ChatApi, private val auth: ChatAuthService) : ViewModel(), HubClient.Listener {
    val messages = MutableLiveData<List<ChatMessage>>()
    /**
     * Set by load before anything else; send, onConnectionId and onMessage read it, so calling
     * them before load throws UninitializedPropertyAccessException.
     */
    private lateinit var conversation: String
    private var hubClient: HubClient? = null

    fun load(conversation: String) = viewModelScope.launch {
        this@ConversationViewModel.conversation = conversation
        // A failed history fetch leaves the list empty but still goes on to connect to the hub.
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.messages(conversation) } }
        messages.value = (result as? ApiResult.Success)?.data?.responseData.orEmpty()
        // Any exception from fetching chat auth becomes null, and then no hub client is made, so
        // only the loaded history shows.
        val chatAuth = withContext(Dispatchers.IO) { runCatching { auth.fetchChatAuth("chat/auth").await().body() }.getOrNull() }
        // Kept so that onCleared can disconnect it; it stays null when auth was not obtained.
        hubClient = chatAuth?.let { HubClient(it) }?.apply {
            listener = this@ConversationViewModel
            connect()
        }
    }

    /**
     * The returned message is appended only on success, and the list is replaced rather than
     * changed in place, so observers get a new value.
     */
    fun send(text: String) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.sendMessage(conversation, mapOf("text" to text)) } }
        (result as? ApiResult.Success)?.data?.responseData?.let { messages.value = messages.value.orEmpty() + it }
    }

    /** Joins this connection to the conversation, so the hub brings its new messages. */
    override fun onConnectionId(connectionId: String) {
        // Runs on IO because the join request awaits a network call, and any failure of that call
        // is ignored.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { auth.sendChatAction("chat/conversations/$conversation/join?connectionId=$connectionId").await() }
        }
    }

    override fun onMessage(message: ChatMessage) {
        // Launched on viewModelScope's main dispatcher because LiveData.value must be set on the
        // main thread; messages for other conversations are dropped.
        viewModelScope.launch {
            if (message.conversation == conversation) messages.value = messages.value.orEmpty() + message
        }
    }

    override fun onCleared() {
        hubClient?.disconnect()
    }
}

/** The professionals of a staff category, and the [conversation] opened with the one picked. */
class ProfessionalsViewModel(private val api: ChatApi) : ViewModel() {
    val professionals = MutableLiveData<List<Professional>>()
    val conversation = MutableLiveData<Conversation>()

    fun load(category: Int) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.professionals(category) } }
        (result as? ApiResult.Success)?.data?.responseData?.let { professionals.value = it }
    }

    fun startChat(professional: Professional) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.newConversation(mapOf("professionalId" to professional.id)) } }
        (result as? ApiResult.Success)?.data?.responseData?.let { conversation.value = it }
    }
}

/**
 * The member's [conversations] and the video call room open now ([roomActive], null when none);
 * [joinRoom] gives [roomAccess]: the room and its token, null when refused.
 */
class MyChatViewModel(private val api: ChatApi, private val auth: ChatAuthService, private val videoCalls: ScheduledVideoCallApi) : ViewModel() {
    val conversations = MutableLiveData<List<Conversation>>()
    val roomActive = MutableLiveData<RoomActive?>()
    val roomAccess = MutableLiveData<Pair<String, String?>>()

    fun load() = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.conversations() } }
        (result as? ApiResult.Success)?.data?.responseData?.let { conversations.value = it }
        val room = withContext(Dispatchers.IO) { runCatching { auth.fetchRoomActive("chat/room-active").await().body() }.getOrNull() }
        // A room counts as active only when idRoom is non-null, and any failure to fetch it also
        // leaves roomActive null.
        roomActive.value = room?.idRoom?.let { RoomActive(it, room.clinicId, room.chatImage, room.professional) }
    }

    fun joinRoom(roomId: String) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { videoCalls.roomAccess(roomId) } }
        // The room id is posted even when access fails, paired with a null token, so observers can
        // tell which join was refused.
        roomAccess.value = roomId to (result as? ApiResult.Success)?.data?.responseData?.accessToken
    }
}

/** The member's scheduled video calls, and the [access] to the one joined. */
class ScheduledVideoCallViewModel(private val api: ScheduledVideoCallApi) : ViewModel() {
    val calls = MutableLiveData<List<ScheduledVideoCall>>()
    val access = MutableLiveData<ScheduledVideoCallDataAccessDto?>()

    fun load() = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.scheduledCalls() } }
        // A failed call shows an empty list.
        calls.value = (result as? ApiResult.Success)?.data?.responseData.orEmpty()
    }

    fun join(call: ScheduledVideoCall) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) { ApiResult.of { api.access(call.id) } }
        // A failure posts null, clearing any earlier access.
        access.value = (result as? ApiResult.Success)?.data?.responseData
    }
}
