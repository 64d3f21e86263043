package backend

import com.google.gson.Gson
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Stand-in for the members API (a server that can't be had here): a small HTTP server on this
 * machine, at the address R.string.url_base_members names, answering from an in-memory store.
 * Tests and the start command run it; [requests] keeps what reached it.
 */
object StubBackend : Dispatcher() {
    const val PORT = 8089
    private const val BASE = "/api/"

    data class Center(val id: Int, val name: String)
    data class Member(val token: String, val centerIds: List<Int>)

    val centers = mutableListOf<Center>()
    val members = mutableListOf<Member>()
    val requests = mutableListOf<RecordedRequest>()

    private val gson = Gson()
    private val server by lazy {
        MockWebServer().apply {
            dispatcher = this@StubBackend
            start(InetAddress.getByName("127.0.0.1"), PORT)
        }
    }

    /** Starts the server once for the whole run and empties the store. */
    fun reset() {
        server.port
        synchronized(this) {
            centers.clear()
            members.clear()
            requests.clear()
        }
    }

    override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this) {
        requests += request
        val path = request.requestUrl?.encodedPath.orEmpty().removePrefix(BASE)
        val member = members.firstOrNull { "Bearer ${it.token}" == request.getHeader("Authorization") }
        when {
            member == null -> MockResponse().setResponseCode(401)
            request.method == "GET" && path == "centers" ->
                json(centers.filter { it.id in member.centerIds })
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
