package network

import com.google.gson.JsonObject
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.zalnerix.common.entities.api.chat.ChatMessage
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import io.reactivex.rxjava3.core.Single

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
        // Stands for app.dispatch.ActionDispatcher's invoke else-branch on this client.
        connection.on("Connected", { message: JsonObject ->
            connectionStatus = connection.connectionState?.name ?: HubConnectionState.DISCONNECTED.toString()
            message.get("connectionId")?.asString?.let { listener?.onConnectionId(it) }
        }, JsonObject::class.java)
        connection.on("ReceiveMessage", { message: ChatMessage -> listener?.onMessage(message) }, ChatMessage::class.java)
        connection.start().onErrorComplete().subscribe()
    }

    fun disconnect() {
        hubConnection?.stop()
    }
}
