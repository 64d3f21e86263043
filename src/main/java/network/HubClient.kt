package network

import com.google.gson.JsonObject
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.zalnerix.common.entities.api.chat.ChatMessage
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import io.reactivex.rxjava3.core.Single
import app.dispatch.ActionDispatcher
import com.microsoft.signalr.Action1

/**
 * The chat's SignalR hub connection, opened with the member's [ChatAuth]. The hub first tells the
 * connection its id ([Listener.onConnectionId]), then hands on each message that arrives.
 */
class HubClient(private val auth: ChatAuth) {
    interface Listener {
        fun onConnectionId(connectionId: String)

        fun onMessage(message: ChatMessage)
    }

    var hubConnection: HubConnection? = null
    var connectionStatus: String = HubConnectionState.DISCONNECTED.toString()
    var listener: Listener? = null

    fun connect() {
        val connection = HubConnectionBuilder.create(auth.hubUrl)
            .withAccessTokenProvider(Single.just(auth.token))
            .build()
        hubConnection = connection
        // Kind 0 is none of the dispatcher's numbered kinds: this client's connection id.
        @Suppress("UNCHECKED_CAST")
        connection.on("Connected", ActionDispatcher(0, this) as Action1<JsonObject>, JsonObject::class.java)
        connection.on("ReceiveMessage", { message: ChatMessage -> listener?.onMessage(message) }, ChatMessage::class.java)
        connection.start().onErrorComplete().subscribe()
    }

    fun disconnect() {
        hubConnection?.stop()
    }
}
