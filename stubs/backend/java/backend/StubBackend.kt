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

    /**
     * A centre; while [closedMessage] is set, its members' settings are refused with it (code 10).
     * New members sign up at it by its [publicToken]; [lopdUrl] is its terms page.
     */
    data class Center(
        val id: Int,
        val name: String,
        val closedMessage: String? = null,
        val publicToken: String = "center-$id",
        val lopdUrl: String = "",
        val centimetersText: String = "cm"
    )

    /**
     * A member, with an account at each of its centres. With a [twoFactorCode], login hands out
     * temporary accounts that 2fa/exchange trades, with that code, for the real ones.
     */
    data class Member(
        val token: String,
        val centerIds: List<Int>,
        val login: String = "",
        val password: String = "",
        val name: String = "",
        val settings: Settings = Settings(),
        val twoFactorCode: String? = null,
        val phone: String = "",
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
            request.method == "POST" && path == "password/reset" ->
                if (members.any { it.login == body!!["email"] }) json(envelope(true))
                else error(404, 1002, "There is no member with this e-mail")
            request.method == "GET" && path == "centers/register" -> json(envelope(centers.map {
                mapOf(
                    "id" to it.id, "name" to it.name, "publicToken" to it.publicToken, "publicLOPDUrl" to it.lopdUrl,
                    "regionalConfiguration" to mapOf("centimetersText" to it.centimetersText)
                )
            }))
            request.method == "POST" && path == "signup" -> signUp(body!!)
            member == null -> MockResponse().setResponseCode(401)
            request.method == "POST" && path == "password/new" -> newPassword(member, body!!["password"] as String)
            request.method == "GET" && path == "settings" -> settings(member, request.getHeader("X-Center-Id")?.toInt())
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

    /** A new member at the centre of the public token given; its e-mail is its login, still to be verified. */
    private fun signUp(body: Map<*, *>): MockResponse {
        val center = centers.firstOrNull { it.publicToken == body["centerToken"] }
        val password = body["password"] as String
        return when {
            center == null -> error(404, 1004, "The centre does not take new members")
            members.any { it.login == body["email"] } -> error(409, 1003, "The e-mail is already in use")
            !meetsRules(password) -> error(400, 1130, "The password does not meet the rules")
            else -> {
                members += Member(
                    "member-${members.size + 1}", listOf(center.id), body["email"] as String, password,
                    "${body["name"]} ${body["lastName"]}", Settings(emailVerified = false), phone = body["phone"] as String
                )
                json(envelope(true))
            }
        }
    }

    /** The rule the members API keeps: at least 8 characters, with letters and numbers. */
    private fun meetsRules(password: String) = password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }

    private fun newPassword(member: Member, password: String): MockResponse {
        if (!meetsRules(password))
            return error(400, 1130, "The password does not meet the rules")
        members[members.indexOf(member)] = member.copy(password = password, settings = member.settings.copy(temporalPassword = false))
        return json(envelope(true))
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

    private fun envelope(data: Any) = mapOf("responseData" to data)

    private fun error(status: Int, code: Int, message: String) =
        json(mapOf("errorData" to mapOf("code" to code, "message" to message))).setResponseCode(status)

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
