package backend

import com.google.gson.Gson
import java.util.UUID
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString

/**
 * Stand-in for the chat's SignalR hub (a server that isn't rebuilt here), served by [StubBackend]
 * at api/chat/hub: the JSON hub protocol over a WebSocket, enough for the app's client to connect
 * with its chat token, learn its connection id ("Connected") and receive the new messages
 * ("ReceiveMessage") of the conversation it joins.
 */
object StubHub {
    private const val SEPARATOR = '\u001e'
    private val gson = Gson()
    private val owners = mutableMapOf<String, String>()
    private val sockets = mutableMapOf<String, WebSocket>()
    private val joined = mutableMapOf<String, String>()

    /** Negotiation for a member's chat token, then the WebSocket of the connection it was given. */
    fun dispatch(request: RecordedRequest, path: String): MockResponse = synchronized(this) {
        val member = StubBackend.members.firstOrNull { request.getHeader("Authorization") == "Bearer chat-${it.token}" }
        val id = request.requestUrl?.queryParameter("id")
        when {
            path == "chat/hub/negotiate" && member != null -> {
                val connectionId = UUID.randomUUID().toString()
                owners[connectionId] = member.token
                MockResponse().setBody(gson.toJson(mapOf(
                    "negotiateVersion" to 1, "connectionId" to connectionId, "connectionToken" to connectionId,
                    "availableTransports" to listOf(mapOf("transport" to "WebSockets", "transferFormats" to listOf("Text")))
                )))
            }
            path == "chat/hub" && id in owners -> MockResponse().withWebSocketUpgrade(Connection(id!!))
            else -> MockResponse().setResponseCode(401)
        }
    }

    /** Joins connection [connectionId], if the member with [token] opened it, to [conversation]. */
    fun join(connectionId: String, token: String, conversation: String): Boolean = synchronized(this) {
        (owners[connectionId] == token).also { if (it) joined[connectionId] = conversation }
    }

    /** Hands [message] to the connections joined to [conversation]. */
    fun send(conversation: String, message: Map<String, Any>) = synchronized(this) {
        joined.filterValues { it == conversation }.keys.forEach { sockets[it]?.let { socket -> invoke(socket, "ReceiveMessage", message) } }
    }

    private fun invoke(socket: WebSocket, target: String, argument: Any) {
        socket.send(gson.toJson(mapOf("type" to 1, "target" to target, "arguments" to listOf(argument))) + SEPARATOR)
    }

    private class Connection(private val id: String) : WebSocketListener() {
        private var handshaken = false

        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(StubHub) { sockets[id] = webSocket }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            text.split(SEPARATOR).filter { it.isNotEmpty() }.forEach { record ->
                val message = gson.fromJson(record, Map::class.java)
                if (!handshaken) {
                    handshaken = true
                    webSocket.send("{}$SEPARATOR")
                    invoke(webSocket, "Connected", mapOf("connectionId" to id))
                } else if ((message["type"] as? Number)?.toInt() == 6) {
                    webSocket.send("{\"type\":6}$SEPARATOR")
                }
            }
        }

        /** The app's client sends its text records in binary frames. */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(StubHub) {
                sockets.remove(id)
                joined.remove(id)
            }
            webSocket.close(1000, null)
        }
    }
}
