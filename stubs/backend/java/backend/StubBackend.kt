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

    /** A centre; while [closedMessage] is set, its members' settings are refused with it (code 10). */
    data class Center(val id: Int, val name: String, val closedMessage: String? = null)

    /**
     * A member, with an account at each of its centres. With a [twoFactorCode], login hands out
     * temporary accounts that 2fa/exchange trades, with that code, for the real ones. With a
     * [totpSecret], a code of its authenticator app ([totp]) turns two-factor login on.
     */
    data class Member(
        val token: String,
        val centerIds: List<Int>,
        val login: String = "",
        val password: String = "",
        val name: String = "",
        val settings: Settings = Settings(),
        val twoFactorCode: String? = null,
        val totpSecret: String? = null,
        val magicLinks: MutableList<String> = mutableListOf()
    )

    /** What the member still has to do; the settings endpoint answers with it. */
    data class Settings(
        val temporalPassword: Boolean = false,
        val lopdAccepted: Boolean = true,
        val twoFactorRequired: Boolean = false,
        val totpEnabled: Boolean = false,
        val onboardingActive: Boolean = false,
        val onboardingAnswered: Boolean = false,
        val emailVerified: Boolean = true,
        val passwordResetRequired: Boolean = false
    )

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
        val body = if (request.method == "POST") gson.fromJson(request.body.clone().readUtf8(), Map::class.java) else null
        when {
            request.method == "POST" && path == "login" -> login(body!!)
            request.method == "POST" && path == "login/magic-link" -> {
                val owner = members.firstOrNull { it.magicLinks.remove(body!!["token"]) }
                if (owner == null) error(401, 1001, "The link is not valid or has expired")
                else json(envelope(accounts(owner, owner.twoFactorCode != null)))
            }
            request.method == "POST" && path == "2fa/exchange" -> {
                val owner = members.firstOrNull { it.twoFactorCode != null && "tmp-${it.token}" == body!!["token"] }
                when {
                    owner == null -> error(401, 1001, "Session expired")
                    owner.twoFactorCode != body!!["code"] -> error(400, 13000, "Invalid code")
                    else -> json(envelope(accounts(owner, temporary = false)))
                }
            }
            member == null -> MockResponse().setResponseCode(401)
            request.method == "GET" && path == "settings" -> settings(member, request.getHeader("X-Center-Id")?.toInt())
            request.method == "POST" && path == "2fa/totp/activate" -> {
                val secret = member.totpSecret
                val now = System.currentTimeMillis()
                if (secret == null || (-1..1).none { totp(secret, now + it * 30_000L) == body!!["code"] }) {
                    error(400, 13000, "Invalid code")
                } else {
                    members[members.indexOf(member)] = member.copy(settings = member.settings.copy(totpEnabled = true))
                    json(envelope(true))
                }
            }
            request.method == "GET" && path == "centers" ->
                json(centers.filter { it.id in member.centerIds })
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun login(body: Map<*, *>): MockResponse {
        val member = members.firstOrNull { it.login == body["login"] && it.password == body["password"] }
        return when {
            member == null -> error(401, 1000, "Wrong user or password")
            member.settings.passwordResetRequired -> error(403, 1126, "Your password must be reset")
            else -> json(envelope(accounts(member, member.twoFactorCode != null)))
        }
    }

    private fun accounts(member: Member, temporary: Boolean) = centers.filter { it.id in member.centerIds }.map {
        mapOf(
            "token" to if (temporary) "tmp-${member.token}" else member.token, "centerId" to it.id,
            "centerName" to it.name, "userName" to member.name, "isEnabled2FA" to (member.twoFactorCode != null)
        )
    }

    private fun settings(member: Member, centerId: Int?): MockResponse {
        val settings = member.settings
        val closed = centers.firstOrNull { it.id == centerId }?.closedMessage
        return when {
            !settings.emailVerified -> error(403, 5317, "Verify your e-mail address")
            closed != null -> error(503, 10, closed)
            else -> json(envelope(mapOf(
                "user" to mapOf(
                    "isTemporalPassword" to settings.temporalPassword, "isEnabledTOTP2FA" to settings.totpEnabled,
                    "isAnsweredOnBoarding" to settings.onboardingAnswered, "isActiveOnBoarding" to settings.onboardingActive
                ),
                "terms" to mapOf("isAcceptedLOPD" to settings.lopdAccepted),
                "isTwoFactorRequired" to settings.twoFactorRequired
            )))
        }
    }

    /** The six-digit code of an authenticator app holding [secret] at [time] (RFC 6238, 30 s steps). */
    fun totp(secret: String, time: Long = System.currentTimeMillis()): String {
        val mac = javax.crypto.Mac.getInstance("HmacSHA1")
        mac.init(javax.crypto.spec.SecretKeySpec(secret.toByteArray(), "HmacSHA1"))
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(time / 30_000L).array())
        val offset = hash.last().toInt() and 0xf
        val binary = java.nio.ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return "%06d".format(binary % 1_000_000)
    }

    private fun envelope(data: Any) = mapOf("responseData" to data)

    private fun error(status: Int, code: Int, message: String) =
        json(mapOf("errorData" to mapOf("code" to code, "message" to message))).setResponseCode(status)

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
