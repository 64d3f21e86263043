package backend

import com.google.gson.Gson
import java.net.InetAddress
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID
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
    private const val DIET_MEALS = 3

    /**
     * A centre; while [closedMessage] is set, its members' settings are refused with it (code 10).
     * The flags are what it lets its members do in the settings, and whether it keeps a predefined session.
     * Its members see its time zone, booking type, active [services] and the shop's [products].
     * New members sign up at it by its [publicToken]; [lopdUrl] is its terms page.
     */
    data class Center(
        val id: Int,
        val name: String,
        val closedMessage: String? = null,
        val memberPassword: Boolean = true,
        val onBoarding: Boolean = false,
        val veldeVio: Boolean = false,
        val predefinedSession: Boolean = false,
        val zoneIana: String = "Europe/Madrid",
        val bookingType: Int = 1,
        val services: List<String> = emptyList(),
        val products: List<Product> = emptyList(),
        val publicToken: String = "center-$id",
        val lopdUrl: String = "",
        val centimetersText: String = "cm",
        val categories: List<Category> = emptyList(),
        val professionals: List<Professional> = emptyList()
    )

    data class Product(val id: Int, val name: String, val recommended: Boolean = true, val price: Double = 0.0, val categoryId: Int = 0, val imageUrl: String? = null)

    /** A category of the shop, under [parentId] (a top one when null). */
    data class Category(val id: Int, val name: String, val parentId: Int? = null)

    /** An activity in the member's diary: [action] 1 a class, 2 one on the web; [start] an ISO instant. */
    data class Activity(val action: Int, val name: String, val start: String, val booking: Booking? = null, val duration: Int = 60)

    /** A workout, with one flag per session: validated or not. */
    data class Workout(val name: String, val goal: String, val sessions: List<Boolean>)

    data class WorkoutV2(val name: String, val exercises: List<String>, val imageUrl: String? = null)

    /**
     * A member, with an account at each of its centres. With a [twoFactorCode], login hands out
     * temporary accounts that 2fa/exchange trades, with that code, for the real ones. With a
     * [totpSecret], a code of its authenticator app ([totp]) turns two-factor login on.
     */
    data class Member(
        val token: String,
        val centerIds: List<Int>,
        val login: String = "",
        var password: String = "",
        val name: String = "",
        val settings: Settings = Settings(),
        val twoFactorCode: String? = null,
        val totpSecret: String? = null,
        val magicLinks: MutableList<String> = mutableListOf(),
        val phone: String = "",
        val personal: Personal = Personal(),
        val notifications: MutableMap<String, Boolean> = mutableMapOf(),
        var dataDownloads: Int = 0,
        var loggedOut: Boolean = false,
        var languageId: Int? = null,
        val bascule: MutableMap<String, Any?> = mutableMapOf("activityLevel" to 1, "gender" to 0),
        val canBook: Boolean = true,
        val canAssignWorkout: Boolean = true,
        val activities: List<Activity> = emptyList(),
        val workout: Workout? = null,
        val workoutV2: WorkoutV2? = null,
        val assistantTasks: List<Boolean> = emptyList(),
        val health: Health = Health(),
        val bookings: MutableList<Booking> = mutableListOf(),
        val polls: List<Poll> = emptyList(),
        val pollAnswers: MutableList<PollAnswer> = mutableListOf(),
        val assistantTaskNames: List<String> = emptyList(),
        var inductionAssistant: Boolean = false,
        val inductionAnswers: MutableMap<Int, String> = mutableMapOf(),
        val diet: Diet = Diet(),
        val training: Training = Training(),
        val savedWorkouts: MutableList<String> = mutableListOf(),
        val routines: List<String> = emptyList(),
        val chat: Chat = Chat()
    )

    /** The member's diet: the LOPD consent it needs and the foods (name to kcals) of its intakes. */
    data class Diet(var lopdAccepted: Boolean = false, val intakes: MutableList<Pair<String, Int>> = mutableListOf())

    /**
     * The member's training: the session of workout [idWorkoutHeader] with its [exercises], the
     * satisfaction given for it, the calendar [logs] registered, and the points its centre's
     * member programme gives for a rated workout (none when the programme is off).
     */
    data class Training(
        val idWorkoutHeader: Int = 1,
        val exercises: MutableList<SessionExercise> = mutableListOf(),
        var satisfaction: Int? = null,
        val logs: MutableList<Map<*, *>> = mutableListOf(),
        val memberProgramPoints: Int? = null
    )

    /** An exercise of the session: validated, or cancelled for a reason; the sets done, its series and the member's observation. */
    data class SessionExercise(
        val idDetail: Long,
        val name: String,
        var validated: Boolean = false,
        var cancelReason: Int? = null,
        var sets: Int = 0,
        val series: MutableList<MutableMap<String, Any?>> = mutableListOf(),
        var observation: String? = null
    )

    /** What can be added to a session or registered in the calendar, id to name, by sub filter: 0 classes, 13 sports, 1 exercises. */
    val trainingElements = mutableMapOf<Int, List<Pair<Int, String>>>()

    /** Self-training plans by id: their sessions, each a name and its exercises. */
    val selfTrainingPlans = mutableMapOf<Int, List<Pair<String, List<String>>>>()
    val selfTrainingPlanNames = mutableMapOf<Int, String>()

    /** The foods a diet is made of, name to kcals; a generated diet takes one a meal, [DIET_MEALS]. */
    val foods = mutableListOf<Pair<String, Int>>()

    /**
     * The member's health profile: height (cm), units, the tests the centre offers (ProfileTabCustomizationType
     * names), recent workouts (id to name), and the weight records saved, in the order they came.
     */
    data class Health(
        val heightCm: Double = 0.0,
        val imperial: Boolean = false,
        val tests: List<String> = emptyList(),
        val workouts: Map<String, String> = emptyMap(),
        val weights: MutableList<Map<*, *>> = mutableListOf(),
        val fitQuest: List<FitQuest> = emptyList(),
        val rockport: List<Rockport> = emptyList(),
        val cooper: List<Cooper> = emptyList(),
        val parQ: List<String> = emptyList(),
        val nutritionalReports: List<NutritionalReport> = emptyList()
    )

    /** The health tests' results, each a measure on its date (yyyy-MM-dd); the API lists them newest first. */
    data class FitQuest(val date: String, val weight: Double, val muscle: Double, val grease: Double, val water: Double)
    data class Rockport(val date: String, val minutes: Double, val heartRate: Int, val vo2Max: Double)
    data class Cooper(val date: String, val meters: Int, val vo2Max: Double)
    data class NutritionalReport(val date: String, val name: String)

    /** A booked scheduled task: its start (UTC, ISO local), rooms, trainer and credits; cancelling clears [active]. */
    data class Booking(
        val idTask: Int, val idStaffAssignTask: Int, val idType: Int, val name: String, val dateTime: String,
        val rooms: List<String> = emptyList(), val staffName: String = "", val staffLastName: String? = null,
        val credits: Int? = null, var active: Boolean = true
    )

    /** A poll with one question, whose answers are keyed by their icon value (1 to 10 for an NPS poll). */
    data class Poll(val idPoll: String, val idQuestion: Int, val answers: Map<Int, Int>)

    /** An answer received: the poll, and the icon value of the answer chosen. */
    data class PollAnswer(val idPoll: String, val value: Int)

    /** The member's personal data beyond name and login (the e-mail); [signupType] 2 signed up in the app. */
    data class Personal(
        val surname: String = "",
        val phone: String = "",
        val dni: String = "",
        val birthdate: String = "",
        val postalCode: String = "",
        val city: String = "",
        val signupType: Int = 1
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
        val passwordResetRequired: Boolean = false,
        val facePhotoUrl: String? = null,
        val canUpdateFacePhoto: Boolean = false,
        val lastFacePhotoUpdate: String? = null
    )

    /** A question of the induction form: free text, or one of its [options]. */
    data class Question(val id: Int, val text: String, val required: Boolean = false, val options: List<String>? = null)

    data class FormPage(val title: String, val questions: List<Question>)

    /** A language the app offers. */
    data class Language(val id: Int, val name: String)

    val languages = mutableListOf<Language>()

    /**
     * A class of a centre's timetable on [date] (yyyy-MM-dd); with [seats] its places are numbered,
     * [seatsByRow] to a row. [bookings] maps the members who booked (by token) to their seat, and
     * [waiting] keeps the waiting list in order.
     */
    data class ClassSchedule(
        val id: Int,
        val centerId: Int,
        val activityId: Int,
        val name: String,
        val date: String,
        val timeStart: String,
        val capacity: Int = 10,
        val seats: Int = 0,
        val seatsByRow: Int = 5,
        val duration: Int = 60,
        val room: String = "Room 1",
        val description: String? = null,
        val bookings: MutableMap<String, Int?> = mutableMapOf(),
        val waiting: MutableList<String> = mutableListOf(),
        val workoutId: String? = null,
        /** Its numbered seats come as a map (rows of seatsByRow) in place of a grid. */
        val seatMap: Boolean = false
    )

    val schedules = mutableListOf<ClassSchedule>()

    /** The activities each member (by token) keeps as favourites. */
    val favorites = mutableMapOf<String, MutableSet<Int>>()
    val inductionForm = mutableListOf<FormPage>()

    /** A questionnaire a member may answer; [answers] keeps each member's (by token) answers by question id. */
    data class Questionnaire(val id: Int, val name: String, val pages: List<FormPage>, val answers: MutableMap<String, Map<Int, String>> = mutableMapOf())

    /** An induction appointment on [date] (UTC yyyy-MM-ddTHH:mm:ss), booked by the member whose token is [holder]. */
    data class Appointment(val id: Int, val name: String, val date: String, var holder: String? = null)

    val questionnaires = mutableListOf<Questionnaire>()
    val appointments = mutableListOf<Appointment>()
    val centers = mutableListOf<Center>()
    val members = mutableListOf<Member>()
    val requests: MutableList<RecordedRequest> = java.util.concurrent.CopyOnWriteArrayList()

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
            languages.clear()
            schedules.clear()
            favorites.clear()
            inductionForm.clear()
            questionnaires.clear()
            appointments.clear()
            trainings.clear()
            exerciseBank.clear()
            foods.clear()
            trainingElements.clear()
            selfTrainingPlans.clear()
            selfTrainingPlanNames.clear()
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
            path.startsWith("chat/hub") -> StubHub.dispatch(request, path)
            member == null -> MockResponse().setResponseCode(401)
            request.method == "POST" && path == "password/new" -> newPassword(member, body!!["password"] as String)
            request.method == "GET" && path == "settings" -> settings(member, request.getHeader("X-Center-Id")?.toInt())
            request.method == "POST" && path == "terms/lopd" -> {
                members[members.indexOf(member)] = member.copy(settings = member.settings.copy(lopdAccepted = true))
                json(envelope(true))
            }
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
            request.method == "POST" && path == "change-password" -> when {
                body!!["currentPassword"] != member.password -> error(400, 1002, "The current password is not right")
                body["newPassword"].toString().isEmpty() || body["newPassword"] != body["repeatPassword"] ->
                    error(400, 1003, "The new passwords do not match")
                else -> {
                    member.password = body["newPassword"].toString()
                    json(envelope(true))
                }
            }
            request.method == "PUT" && path == "notifications" -> {
                val update = gson.fromJson(request.body.clone().readUtf8(), Map::class.java)
                update.forEach { (key, value) -> member.notifications[key.toString()] = value as Boolean }
                json(envelope(member.notifications))
            }
            request.method == "POST" && path == "data-download" -> {
                member.dataDownloads++
                json(envelope(true))
            }
            request.method == "POST" && path == "logout" -> {
                member.loggedOut = true
                json(envelope(true))
            }
            request.method == "GET" && path == "languages" -> json(envelope(languages))
            request.method == "PUT" && path == "language" -> {
                val id = (gson.fromJson(request.body.clone().readUtf8(), Map::class.java)["languageId"] as Number).toInt()
                if (languages.none { it.id == id }) error(400, 1004, "Unknown language")
                else {
                    member.languageId = id
                    json(envelope(true))
                }
            }
            request.method == "GET" && path == "personal-data" -> json(envelope(personalData(member)))
            path == "bascule-config" -> bascule(member, request.method!!, body)
            path.startsWith("booking/scheduled-task/") || path == "booking/cancel" || path.startsWith("polls/") ->
                bookingsAndPolls(member, request.method, path, body)
            path.startsWith("diet") -> diet(member.diet, request.method!!, path)
            path.startsWith("training/") && path != "training/plan" || path.startsWith("self-training/") || path.startsWith("calendar/logs") ->
                training(member.training, request, path)
            path.startsWith("health/") -> health(member, center(member, request), request.method!!, path, body)
            path.startsWith("booking/") -> booking(member, request, path.removePrefix("booking/"))
            path.startsWith("induction/appointments") || path.startsWith("questionnaires") -> questionnaires(member, request, path, body)
            path.startsWith("induction/") -> induction(member, request, path, body)
            request.method == "GET" && path.matches(Regex("shop/products/\\d+")) ->
                center(member, request).products.firstOrNull { it.id == path.substringAfterLast('/').toInt() }
                    ?.let { json(envelope(mapOf("id" to it.id, "name" to it.name, "price" to it.price, "imageUrl" to it.imageUrl))) }
                    ?: error(404, 1600, "There is no such product")
            request.method == "GET" && path in listOf("shop/categories", "shop/products/search") ->
                shop(center(member, request), request.requestUrl!!, path)
            path.startsWith("workouts/") || path.startsWith("exercises/") -> workouts(member, request, path, body)
            path.startsWith("chat/") -> chat(member, request, path, body)
            // The member's access code: its token and the current 30-second window.
            request.method == "GET" && path == "qr/access" -> json(envelope(mapOf("code" to "${member.token}:${System.currentTimeMillis() / 30_000}")))
            path.startsWith("videocall/") -> videoCall(member.chat, request, path)
            request.method == "GET" -> home(member, center(member, request), path)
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
                    "isAnsweredOnBoarding" to settings.onboardingAnswered, "isActiveOnBoarding" to settings.onboardingActive,
                    "urlVeldeVio" to settings.facePhotoUrl, "canMemberUpdateVeldeVioPhoto" to settings.canUpdateFacePhoto,
                    "lastVeldeVioPhotoUpdate" to settings.lastFacePhotoUpdate
                ),
                "terms" to mapOf("isAcceptedLOPD" to settings.lopdAccepted),
                "isTwoFactorRequired" to settings.twoFactorRequired,
                "center" to centerData(centers.firstOrNull { it.id == centerId })
            )))
        }
    }

    private fun centerData(center: Center?) = mapOf(
        "centerPermission" to center?.let {
            mapOf("memberPassword" to it.memberPassword, "onBoarding" to it.onBoarding, "veldeVio" to it.veldeVio)
        },
        "isPredefinedSessionPresent" to (center?.predefinedSession ?: false),
        "centerSetting" to mapOf("publicLOPDUrl" to center?.lopdUrl)
    )

    private fun personalData(member: Member) = with(member.personal) {
        mapOf(
            "name" to member.name, "surname" to surname, "email" to member.login, "phone" to phone, "dni" to dni,
            "birthdate" to birthdate, "physicalAddress" to mapOf("postalCode" to postalCode, "city" to city),
            "signupType" to signupType
        )
    }

    /** The centre the request names, else the member's first one. */
    private fun center(member: Member, request: RecordedRequest): Center {
        val id = request.getHeader("X-Center-Id")?.toInt() ?: member.centerIds.first()
        return centers.first { it.id == id }
    }

    /** The home's data, from the member and its centre as they are now. */
    private fun home(member: Member, center: Center, path: String): MockResponse = when (path) {
        "member" -> json(envelope(mapOf(
            "date" to LocalDate.now(ZoneId.of(center.zoneIana)).toString(),
            "timeZone" to mapOf("zoneIana" to center.zoneIana),
            "brandSettings" to mapOf("centerSetting" to mapOf("bookingType" to center.bookingType)),
            "diaryPermissions" to mapOf("canBook" to member.canBook),
            "centerPermission" to mapOf("canMemberAssignWorkout" to member.canAssignWorkout)
        )))
        "diary/activities" -> json(envelope(member.activities.filter { Instant.parse(it.start) >= Instant.now() }
            .sortedBy { Instant.parse(it.start) }
            .map { mapOf("action" to it.action, "name" to it.name, "dateTime" to it.start, "duration" to it.duration,
                "idType" to it.booking?.idType, "idTask" to it.booking?.idTask, "idStaffAssignTask" to it.booking?.idStaffAssignTask) }))
        "shop/products/recommended" -> json(envelope(mapOf(
            "productsRecommended" to center.products.filter { it.recommended }.map { mapOf("id" to it.id, "name" to it.name) }
        )))
        "training/plan" -> json(envelope(mapOf(
            "workout" to member.workout?.let {
                mapOf("nameWorkout" to it.name, "goal" to it.goal, "countValidatedSessions" to it.sessions.count { done -> done },
                    "countTotalSessions" to it.sessions.size)
            },
            "workoutV2" to member.workoutV2?.let { mapOf("name" to it.name, "totalExercises" to it.exercises.size, "imageUrl" to it.imageUrl) }
        )))
        "assistant/progress" -> json(envelope(mapOf(
            "completedTasks" to member.assistantTasks.count { it }, "totalTasks" to member.assistantTasks.size
        )))
        "services/active" -> json(envelope(mapOf("services" to center.services)))
        else -> MockResponse().setResponseCode(404)
    }

    /**
     * The induction form, with the member's answers; sent answers must answer every required question,
     * known ones only, each with one of its options where it has any. The assistant's tasks, and turning it on or off.
     */
    private fun induction(member: Member, request: RecordedRequest, path: String, body: Map<*, *>?): MockResponse = when {
        request.method == "GET" && path == "induction/form" -> json(envelope(mapOf("pages" to inductionForm.map { page ->
            mapOf("title" to page.title, "questions" to page.questions.map {
                mapOf("id" to it.id, "text" to it.text, "required" to it.required, "options" to it.options, "answer" to member.inductionAnswers[it.id])
            })
        })))
        request.method == "POST" && path == "induction/form" -> {
            val answers = (body!!["answers"] as List<*>).map { it as Map<*, *> }
                .associate { (it["questionId"] as Number).toInt() to it["answer"].toString() }
            val questions = inductionForm.flatMap { it.questions }.associateBy { it.id }
            val wrong = answers.any { (id, answer) -> questions[id]?.let { q -> q.options != null && answer !in q.options } ?: true }
            if (wrong || questions.values.any { it.required && answers[it.id].isNullOrBlank() }) error(400, 1006, "The form is not complete")
            else {
                member.inductionAnswers.putAll(answers)
                members[members.indexOf(member)] = member.copy(settings = member.settings.copy(onboardingAnswered = true))
                json(envelope(true))
            }
        }
        request.method == "GET" && path == "induction/assistant/actions" -> json(envelope(member.assistantTasks.mapIndexed { i, done ->
            mapOf("title" to member.assistantTaskNames.getOrElse(i) { "" }, "completed" to done)
        }))
        request.method == "PUT" && path == "induction/assistant" -> {
            member.inductionAssistant = gson.fromJson(request.body.clone().readUtf8(), Map::class.java)["enabled"] as Boolean
            json(envelope(true))
        }
        else -> MockResponse().setResponseCode(404)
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

    /** A registered log's class (activityId) or sport (sportId) name. */
    private fun logName(log: Map<*, *>) = (log["activityId"] as Number?)?.let { id -> trainingElements[0].orEmpty().first { it.first == id.toInt() }.second }
        ?: trainingElements[13].orEmpty().first { it.first == (log["sportId"] as Number).toInt() }.second

    /** The health profile and the weight records; a record's weight must be positive and its date not later than the centre's today. */
    private fun health(member: Member, center: Center, method: String, path: String, body: Map<*, *>?): MockResponse = when {
        method == "GET" && path == "health/profile" -> json(envelope(mapOf(
            "name" to member.name, "heightCm" to member.health.heightCm, "isImperial" to member.health.imperial,
            "dateFormat" to "dd/MM/yyyy", "timeZone" to mapOf("zoneIana" to center.zoneIana),
            "tests" to member.health.tests.map { mapOf("type" to it) },
            "workouts" to member.health.workouts.map { (id, name) -> mapOf("id" to id, "name" to name) },
            "logs" to member.training.logs.mapIndexed { i, log -> mapOf("title" to "${logName(log)} ${log["date"]}", "session" to mapOf("id" to i, "name" to logName(log))) },
            "exercises" to member.training.exercises.filter { it.validated }.map {
                mapOf("name" to it.name, "idTypeWorkout" to 1, "idWorkoutHeader" to member.training.idWorkoutHeader, "idExerciseDetail" to it.idDetail)
            }
        )))
        method == "POST" && path == "health/weight" ->
            if ((body!!["weight"] as Number).toDouble() <= 0 ||
                LocalDate.parse(body["date"] as String) > LocalDate.now(ZoneId.of(center.zoneIana))
            ) error(400, 1200, "The weight record is not valid")
            else {
                member.health.weights += (body as Map<String, Any?>) + ("id" to (member.health.weights.maxOfOrNull { (it["id"] as Int) } ?: 0) + 1)
                json(envelope(true))
            }
        method == "GET" && path == "health/weights" -> json(envelope(member.health.weights))
        method == "DELETE" && path.startsWith("health/weights/") ->
            if (member.health.weights.removeIf { it["id"].toString() == path.substringAfterLast("/") }) json(envelope(true))
            else error(404, 1201, "There is no such weight record")
        method == "GET" && path == "health/tests/fitquest" ->
            json(envelope(mapOf("values" to member.health.fitQuest.sortedByDescending { it.date })))
        method == "GET" && path == "health/tests/rockport" -> json(envelope(mapOf(
            "testData" to mapOf("tests" to member.health.rockport.sortedByDescending { it.date }),
            "chartData" to member.health.rockport.sortedBy { it.date }.let { tests ->
                mapOf("labels" to tests.map { it.date }, "values" to tests.map { it.vo2Max })
            }
        )))
        method == "GET" && path == "health/tests/cooper" -> json(envelope(mapOf(
            "cooperTestData" to mapOf("tests" to member.health.cooper.sortedByDescending { it.date }),
            "tooltipData" to mapOf("title" to "Cooper test", "text" to "Run as far as you can in 12 minutes; the distance gives your VO2 max.")
        )))
        method == "GET" && path == "health/tests/parq" -> json(envelope(mapOf(
            "listQuestion" to member.health.parQ.mapIndexed { i, question -> mapOf("id" to i + 1, "question" to question) }
        )))
        method == "GET" && path == "health/tests/nutritional-analysis" -> json(envelope(
            member.health.nutritionalReports.mapIndexed { i, report ->
                mapOf("id" to i + 1, "date" to report.date, "name" to report.name, "url" to "http://127.0.0.1:$PORT${BASE}health/reports/${i + 1}.pdf")
            }.sortedByDescending { it["date"] as String }
        ))
        else -> MockResponse().setResponseCode(404)
    }

    /** The diet: consent first; a generation needs enough foods; a replacement takes a food the diet lacks. */
    private fun diet(diet: Diet, method: String, path: String): MockResponse {
        fun dietJson() = mapOf("isAcceptedLOPD" to diet.lopdAccepted,
            "intakes" to diet.intakes.mapIndexed { i, (name, kcals) -> mapOf("id" to i, "name" to name, "kcals" to kcals) })
        val replace = Regex("diet/intakes/(\\d+)/replace").matchEntire(path)?.groupValues?.get(1)?.toInt()
        return when {
            method == "GET" && path == "diet" -> json(envelope(dietJson()))
            method == "POST" && path == "diet/lopd" -> {
                diet.lopdAccepted = true
                json(envelope(true))
            }
            !diet.lopdAccepted -> error(403, 1300, "The member has not consented to the diet")
            method == "POST" && path == "diet/generate" ->
                if (foods.size < DIET_MEALS) error(400, 1301, "There are not enough foods to make a diet")
                else {
                    diet.intakes.clear()
                    diet.intakes += foods.take(DIET_MEALS)
                    json(envelope(dietJson()))
                }
            method == "POST" && replace != null && replace in diet.intakes.indices -> {
                val food = foods.firstOrNull { f -> diet.intakes.none { it.first == f.first } }
                if (food == null) error(400, 1302, "There is no other food to replace it with")
                else {
                    // The intake keeps its kcals, as the app shows it.
                    diet.intakes[replace] = food.first to diet.intakes[replace].second
                    json(envelope(mapOf("id" to replace, "name" to food.first, "kcals" to diet.intakes[replace].second)))
                }
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** The timetable, bookings, waiting lists and favourites of [member]; each request changes the store. */
    private fun booking(member: Member, request: RecordedRequest, path: String): MockResponse {
        val token = member.token
        val parts = path.split("/")
        val schedule = parts[0].toIntOrNull()?.let { id -> schedules.firstOrNull { it.id == id } }
        val booked = schedule?.bookings?.containsKey(token) == true
        return when {
            request.method == "GET" && path == "schedules" -> {
                val date = request.requestUrl!!.queryParameter("date")
                json(envelope(schedules.filter { it.centerId == center(member, request).id && it.date == date }
                    .sortedBy { it.timeStart }.map { scheduleJson(it, token) }))
            }
            request.method == "GET" && path == "reservations" -> json(envelope(schedules
                .filter { (it.bookings.containsKey(token) || token in it.waiting) && it.date >= LocalDate.now().toString() }
                .sortedBy { it.date + it.timeStart }.groupBy { it.date }
                .map { (date, day) -> mapOf("date" to date, "schedules" to day.map { scheduleJson(it, token) }) }))
            parts[0] == "favorites" -> {
                val set = favorites.getOrPut(token) { mutableSetOf() }
                if (request.method == "POST") set += parts[1].toInt() else set -= parts[1].toInt()
                json(envelope(true))
            }
            schedule == null -> error(404, 2000, "There is no such class")
            parts.getOrNull(1) == "waiting-list" -> when {
                request.method == "DELETE" -> if (schedule.waiting.remove(token)) json(envelope(true))
                    else error(400, 2004, "You are not on the waiting list")
                booked || token in schedule.waiting -> error(400, 2003, "You are already in this class")
                !full(schedule) -> error(400, 2005, "The class still has places")
                else -> { schedule.waiting += token; json(envelope(true)) }
            }
            request.method == "DELETE" -> if (booked) { schedule.bookings.remove(token); json(envelope(true)) }
                else error(400, 2006, "You have not booked this class")
            booked -> error(400, 2003, "You are already in this class")
            full(schedule) -> error(400, 2001, "The class is full")
            else -> {
                val place = request.requestUrl!!.queryParameter("place")?.toInt()
                if (schedule.seats > 0 && (place == null || place !in 1..schedule.seats || place in schedule.bookings.values))
                    error(400, 2002, "Choose a free place")
                else { schedule.bookings[token] = place; json(envelope(true)) }
            }
        }
    }

    private fun seatState(s: ClassSchedule, seat: Int, token: String) =
        when (s.bookings.entries.firstOrNull { it.value == seat }?.key) { null -> "FREE_PLACE"; token -> "YOUR_PLACE"; else -> "OCCUPIED_PLACE" }

    private fun full(schedule: ClassSchedule) = schedule.bookings.size >= if (schedule.seats > 0) schedule.seats else schedule.capacity

    /** A class as [token]'s member sees it: 1 free, 3 booked, 14 full, 15 on the waiting list, 16 booked with its workout. */
    private fun scheduleJson(s: ClassSchedule, token: String): Map<String, Any?> {
        val position = s.waiting.indexOf(token)
        val state = when {
            s.bookings.containsKey(token) -> if (s.workoutId != null) 16 else 3
            position >= 0 -> 15; full(s) -> 14; else -> 1
        }
        return mapOf(
            "id" to s.id, "bookingState" to state, "timeStart" to s.timeStart, "duration" to s.duration, "idWorkout" to s.workoutId,
            "bookingStateText" to mapOf(1 to "Book", 3 to "Cancel", 14 to "Join the waiting list", 15 to "Leave the waiting list", 16 to "Workout")[state],
            "orderBookingWaitText" to if (position >= 0) "Number ${position + 1} on the waiting list" else null,
            "favorite" to (s.activityId in favorites[token].orEmpty()),
            "bookingInfo" to mapOf("isStreaming" to false, "isPayment" to false, "amountCredits" to 0, "seatByRow" to s.seatsByRow,
                "isNumberedSeat" to (s.seats > 0), "isReservable" to true),
            "activity" to mapOf("id" to s.activityId, "name" to s.name, "description" to s.description),
            "room" to mapOf("room" to s.room),
            "places" to if (s.seats > 0 && !s.seatMap) (1..s.seats).map { seat -> mapOf("state" to seatState(s, seat, token)) } else null,
            "bookingPlaceMap" to if (s.seatMap) mapOf("places" to (1..s.seats).map { seat ->
                mapOf("id" to seat, "row" to (seat - 1) / s.seatsByRow, "column" to (seat - 1) % s.seatsByRow, "label" to "$seat",
                    "state" to seatState(s, seat, token), "isMonitor" to false)
            }) else null
        )
    }

    /** A booking's scheduled task, cancelling a booking, and a poll's answer. */
    private fun bookingsAndPolls(member: Member, method: String?, path: String, body: Map<*, *>?): MockResponse {
        if (method == "GET" && path.startsWith("booking/scheduled-task/")) {
            val booking = member.bookings.firstOrNull { it.idTask.toString() == path.substringAfterLast('/') && it.active }
                ?: return error(404, 2001, "There is no such booking")
            return json(envelope(mapOf(
                "rooms" to booking.rooms.map { mapOf("room" to it) }, "dateTime" to booking.dateTime,
                "staff" to mapOf("name" to booking.staffName, "lastName" to booking.staffLastName),
                "task" to mapOf("name" to booking.name), "amountCredits" to booking.credits
            )))
        }
        if (method == "POST" && path == "booking/cancel") {
            val ids = listOf("idType", "idTask", "idStaffAssignTask").map { (body!![it] as Number).toInt() }
            val booking = member.bookings.firstOrNull { listOf(it.idType, it.idTask, it.idStaffAssignTask) == ids && it.active }
                ?: return error(404, 2001, "There is no such booking")
            booking.active = false
            return json(envelope(true))
        }
        if (method == "GET" && path == "polls/pending") return json(envelope(member.polls.filter { poll -> member.pollAnswers.none { it.idPoll == poll.idPoll } }.map { poll ->
            mapOf("idPoll" to poll.idPoll, "questions" to listOf(mapOf("idQuestion" to poll.idQuestion,
                "answers" to poll.answers.map { (icon, idAnswer) -> mapOf("icon" to icon, "idAnswer" to idAnswer) })))
        }))
        if (method == "POST" && path == "polls/answer") {
            val poll = member.polls.firstOrNull { it.idPoll == body!!["pollId"] } ?: return error(404, 2002, "There is no such poll")
            val answer = (body!!["questionsAndAnswers"] as List<*>).single() as Map<*, *>
            val value = poll.answers.entries.firstOrNull {
                it.value == (answer["idAnswer"] as Number).toInt() && poll.idQuestion == (answer["idQuestion"] as Number).toInt()
            } ?: return error(400, 2003, "The answer is not one of the poll's")
            member.pollAnswers += PollAnswer(poll.idPoll, value.key)
            return json(envelope(true))
        }
        return MockResponse().setResponseCode(404)
    }

    /** The shop's categories under parentId, or a page from offset of the products of the ids' categories that match search, in order. */
    private fun shop(center: Center, url: okhttp3.HttpUrl, path: String): MockResponse = if (path == "shop/categories") {
        val parent = url.queryParameter("parentId")?.toInt()
        json(envelope(mapOf("categories" to center.categories.filter { it.parentId == parent }.map { mapOf("id" to it.id, "name" to it.name) })))
    } else {
        val ids = url.queryParameterValues("ids").map { it!!.toInt() }
        val search = url.queryParameter("search").orEmpty()
        val found = center.products.filter { (ids.isEmpty() || it.categoryId in ids) && it.name.contains(search, ignoreCase = true) }
        val ordered = if (url.queryParameter("order") == "PRICE_ASCENDING") found.sortedBy { it.price } else found
        json(envelope(ordered.drop(url.queryParameter("offset")!!.toInt()).take(url.queryParameter("size")!!.toInt())
            .map { mapOf("id" to it.id, "name" to it.name, "price" to it.price) }))
    }

    /** The training session, its exercises' changes and series, the add/replace lists, and calendar logs. */
    private fun training(training: Training, request: RecordedRequest, path: String): MockResponse {
        val method = request.method!!
        val text = request.body.clone().readUtf8()
        val body: Map<*, *> = if (text.isEmpty()) emptyMap<Any, Any>() else gson.fromJson(text, Map::class.java)
        val parts = path.split("/")
        fun number(key: String) = (body[key] as Number?)?.toInt()
        fun exercise(id: String) = training.exercises.firstOrNull { it.idDetail == id.toLong() }
        fun element(filter: Int) = trainingElements[filter].orEmpty().firstOrNull { it.first == number("id") }
        fun done(exercise: SessionExercise) = exercise.validated || exercise.cancelReason != null
        val notFound = error(404, 1500, "There is no such exercise in the session")
        return when {
            method == "GET" && path == "training/session" -> json(envelope(mapOf(
                "idWorkoutHeader" to training.idWorkoutHeader, "numberDay" to 1, "numberWeek" to 1, "executions" to listOf("SERIES"),
                "exercises" to training.exercises.filter { it.cancelReason == null }.map {
                    mapOf("name" to it.name, "idTypeWorkout" to 1, "idWorkoutHeader" to training.idWorkoutHeader, "idExerciseDetail" to it.idDetail)
                },
                "askSatisfaction" to (training.satisfaction == null && training.exercises.isNotEmpty() && training.exercises.all(::done)),
                "centerConfig" to mapOf(
                    "isActiveWorkoutMemberProgram" to (training.memberProgramPoints != null),
                    "pointsWorkoutMember" to (training.memberProgramPoints ?: 0)
                )
            )))
            method == "GET" && path == "training/elements" -> json(envelope(
                trainingElements[request.requestUrl!!.queryParameter("subFilterId")!!.toInt()].orEmpty().map { (id, name) -> mapOf("id" to id, "name" to name) }
            ))
            path == "self-training/plans" -> json(envelope(selfTrainingPlans.keys.sorted().map { mapOf("id" to it, "name" to selfTrainingPlanNames[it]) }))
            parts[0] == "self-training" -> {
                val sessions = selfTrainingPlans[parts[2].toInt()] ?: return error(404, 1502, "There is no such plan")
                if (method == "GET") json(envelope(sessions.mapIndexed { i, (name, exercises) -> mapOf("id" to i, "name" to name, "exercises" to exercises) }))
                else {
                    val (_, exercises) = sessions.getOrNull(parts[4].toInt()) ?: return error(404, 1503, "There is no such session")
                    training.exercises.clear()
                    training.exercises += exercises.mapIndexed { i, name -> SessionExercise(i + 1L, name) }
                    training.satisfaction = null
                    json(envelope(true))
                }
            }
            method == "POST" && path == "training/satisfaction" -> {
                training.satisfaction = number("satisfaction")
                json(envelope(true))
            }
            method == "GET" && path.startsWith("calendar/logs/") ->
                training.logs.getOrNull(parts[2].toInt())?.let { json(envelope(it["details"] ?: "")) } ?: error(404, 1504, "There is no such log")
            method == "POST" && path == "calendar/logs" -> {
                val chosen = (number("activityId")?.let { trainingElements[0] } ?: number("sportId")?.let { trainingElements[13] })
                    .orEmpty().any { it.first == (number("activityId") ?: number("sportId")) }
                if (!chosen) error(400, 1501, "Choose a class or a sport")
                else {
                    training.logs += body
                    json(envelope(true))
                }
            }
            method == "POST" && parts.getOrNull(1) == "workouts" -> {
                val added = element(1)
                if (added == null || parts[2].toInt() != training.idWorkoutHeader) notFound
                else {
                    training.exercises += SessionExercise((training.exercises.maxOfOrNull { it.idDetail } ?: 0) + 1, added.second)
                    json(envelope(true))
                }
            }
            parts.getOrNull(1) == "exercises" -> {
                val exercise = exercise(parts[2]) ?: return notFound
                when {
                    method == "DELETE" -> training.exercises.remove(exercise)
                    parts[3] == "validate" -> exercise.validated = true
                    parts[3] == "cancel" -> exercise.cancelReason = number("reason")
                    parts[3] == "sets" -> exercise.sets = number("sets")!!
                    parts[3] == "replace" -> training.exercises[training.exercises.indexOf(exercise)] =
                        SessionExercise(exercise.idDetail, (element(1) ?: return notFound).second)
                }
                json(envelope(true))
            }
            parts.getOrNull(2) == "exercises" -> {
                val exercise = exercise(parts[3])?.takeIf { parts[1].toInt() == training.idWorkoutHeader } ?: return notFound
                val serie = body.entries.associate { (key, value) -> key.toString() to value }.toMutableMap()
                when {
                    parts[4] == "observation" -> exercise.observation = body["observation"] as String
                    method == "POST" -> exercise.series += serie.apply {
                        put("id", (exercise.series.maxOfOrNull { (it["id"] as Number).toLong() } ?: 0) + 1)
                        put("idDetail", exercise.idDetail)
                    }
                    method == "PUT" -> exercise.series.replaceAll { if (it["id"] == (serie["id"] as Number).toLong()) serie.apply { put("id", it["id"]) } else it }
                    method == "DELETE" -> exercise.series.removeAll { it["id"] == parts[5].toLong() }
                }
                json(envelope(mapOf("observation" to exercise.observation, "list" to exercise.series)))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** The scale settings: birthdate and height from the member's data until saved; a save needs a past birthdate, a height, level 1 to 4 and gender 0 or 1. */
    private fun bascule(member: Member, method: String, body: Map<*, *>?): MockResponse {
        if (method == "GET") return json(envelope(mapOf("birthdate" to member.personal.birthdate, "height" to member.health.heightCm) + member.bascule))
        val valid = runCatching { LocalDate.parse(body!!["birthdate"] as String) < LocalDate.now() }.getOrDefault(false) &&
            (body!!["height"] as Number).toDouble() > 0 && (body["activityLevel"] as Number).toInt() in 1..4 && (body["gender"] as Number).toInt() in 0..1
        if (!valid) return error(400, 1300, "The scale settings are not valid")
        member.bascule.putAll(body.mapKeys { it.key.toString() })
        return json(envelope(true))
    }

    // Workouts and the exercise bank.

    /** A serie done or planned: repetitions and load (kg). */
    data class Serie(val repetitions: Int, val load: Double)

    /** An exercise of the bank, with the sessions (date to series) it was done in. */
    data class BankExercise(val id: Int, val name: String, val muscleGroup: String = "", val history: List<Pair<String, List<Serie>>> = emptyList())

    /** An exercise placed in a workout, with its series and its state (StateExercise's names). */
    data class Performed(val idExercise: Int, val series: List<Serie> = emptyList(), val state: String = "PENDING")

    /** A block of a workout: one exercise alone (no name) or a named superserie. */
    data class SuperSet(var name: String? = null, var numberOfSeries: Int = 3, var restTime: Int = 60, val exercises: MutableList<Performed>)

    data class WorkoutTraining(val id: String, val name: String, val superSets: MutableList<SuperSet> = mutableListOf())

    /** Every workout by id; a member's saved copies are listed in its savedWorkouts. */
    val trainings = mutableMapOf<String, WorkoutTraining>()
    val exerciseBank = mutableListOf<BankExercise>()

    private fun bankExercise(id: Int) = exerciseBank.first { it.id == id }

    private fun trainingJson(t: WorkoutTraining) = mapOf("id" to t.id, "name" to t.name, "superSeries" to t.superSets.mapIndexed { order, set ->
        mapOf("order" to order, "name" to set.name, "numberOfSeries" to set.numberOfSeries, "restTime" to set.restTime,
            "exercises" to set.exercises.mapIndexed { i, p ->
                mapOf("id" to "${t.id}-$order-$i", "idExercise" to p.idExercise, "name" to bankExercise(p.idExercise).name,
                    "order" to order, "state" to p.state, "series" to p.series)
            })
    })

    private fun ids(body: Map<*, *>) = (body["exerciseIds"] as List<*>).map { Performed((it as Number).toInt()) }

    private fun workouts(member: Member, request: RecordedRequest, path: String, body: Map<*, *>?): MockResponse {
        val parts = path.split("/")
        val method = request.method
        if (parts[0] == "exercises") return if (parts[1] == "bank") {
            val search = request.requestUrl!!.queryParameter("search").orEmpty()
            json(envelope(exerciseBank.filter { it.name.contains(search, ignoreCase = true) }
                .map { mapOf("id" to it.id, "name" to it.name, "muscleGroup" to it.muscleGroup) }))
        } else json(envelope(bankExercise(parts[1].toInt()).history.map { (date, series) -> mapOf("date" to date, "series" to series) }))
        if (parts[1] == "mine") return json(envelope(member.savedWorkouts.map { trainingJson(trainings.getValue(it)) }))
        if (parts[1] == "routines") return json(envelope(member.routines.map { trainingJson(trainings.getValue(it)) }))
        val t = trainings[parts[1]] ?: return error(404, 1500, "There is no such workout")
        val order = parts.getOrNull(3)?.toInt()
        when {
            method == "GET" -> Unit
            method == "POST" && parts[2] == "save" -> {
                val copy = WorkoutTraining("my-${trainings.size}", body!!["name"] as String,
                    t.superSets.map { it.copy(exercises = it.exercises.toMutableList()) }.toMutableList())
                trainings[copy.id] = copy
                member.savedWorkouts += copy.id
                return json(envelope(true))
            }
            method == "POST" && parts[2] == "exercises" -> {
                val target = (body!!["order"] as Number?)?.toInt()
                val replaced = (body["replacedIdExercise"] as Number?)?.toInt()
                val added = ids(body)
                if (target == null) added.forEach { t.superSets += SuperSet(exercises = mutableListOf(it)) }
                else with(t.superSets[target].exercises) {
                    val at = indexOfFirst { it.idExercise == replaced }
                    if (at >= 0) { removeAt(at); addAll(at, added) } else addAll(added)
                }
            }
            method == "POST" && parts.getOrNull(4) == "replace" -> t.superSets[order!!].exercises.run { clear(); addAll(ids(body!!)) }
            method == "PUT" && parts.getOrNull(6) == "series" -> with(t.superSets[order!!].exercises) {
                val at = indexOfFirst { it.idExercise == parts[5].toInt() }
                this[at] = this[at].copy(series = gson.fromJson(request.body.clone().readUtf8(), Array<Serie>::class.java).toList())
            }
            method == "PUT" -> {
                val edit = gson.fromJson(request.body.clone().readUtf8(), Map::class.java)
                t.superSets[order!!].apply {
                    name = edit["name"] as String
                    numberOfSeries = (edit["numberOfSeries"] as Number).toInt()
                    restTime = (edit["restTime"] as Number).toInt()
                }
            }
            method == "DELETE" && parts.getOrNull(4) == "order" -> {
                val set = t.superSets.removeAt(order!!)
                t.superSets.addAll(order, set.exercises.map { SuperSet(exercises = mutableListOf(it)) })
            }
            method == "DELETE" -> t.superSets.removeAt(order!!)
            else -> return MockResponse().setResponseCode(404)
        }
        return json(envelope(trainingJson(t)))
    }

    /** A professional of a centre, of a staff category, whom its members can chat with. */
    data class Professional(val id: Int, val name: String, val staffCategory: Int)

    /** A chat of the member with a professional; its [messages] as (sent by the member, text). */
    data class Conversation(val id: String, val professional: Professional, val messages: MutableList<Pair<Boolean, String>> = mutableListOf())

    /** A video call booked for the member, held in room [roomId]. */
    data class ScheduledCall(val id: Int, val name: String, val dateTime: String, val roomId: String)

    /**
     * The member's chats and video calls: its conversations, its scheduled calls, the room tokens handed
     * out (room to token), the rooms it got a video token for, and the room open now, if any.
     */
    data class Chat(
        val conversations: MutableList<Conversation> = mutableListOf(),
        val scheduledCalls: List<ScheduledCall> = emptyList(),
        val roomTokens: MutableMap<String, String> = mutableMapOf(),
        val videoTokens: MutableList<String> = mutableListOf(),
        val activeRoom: ScheduledCall? = null
    )

    /** The professional answers in [conversation]: the message is kept and the hub hands it to the member. */
    fun reply(conversation: Conversation, text: String) = synchronized(this) {
        conversation.messages += false to text
        StubHub.send(conversation.id, mapOf("conversation" to conversation.id, "text" to text, "mine" to false))
    }

    private fun chat(member: Member, request: RecordedRequest, path: String, body: Map<*, *>?): MockResponse {
        val chat = member.chat
        val url = request.requestUrl!!
        fun summary(c: Conversation) = mapOf("id" to c.id, "professional" to c.professional.name, "staffCategory" to c.professional.staffCategory)
        val conversation = chat.conversations.firstOrNull { path.startsWith("chat/conversations/${it.id}/") }
        return when {
            path == "chat/auth" -> json(mapOf("token" to "chat-${member.token}", "hubUrl" to url.resolve("hub").toString()))
            path == "chat/room-active" -> json(chat.activeRoom?.let {
                mapOf("idRoom" to it.roomId, "clinicId" to member.centerIds.first(), "professional" to it.name)
            } ?: mapOf("clinicId" to 0))
            path == "chat/conversations" && request.method == "GET" -> json(envelope(chat.conversations.map { summary(it) }))
            path == "chat/conversations" -> {
                val id = (body!!["professionalId"] as Number).toInt()
                val professional = center(member, request).professionals.firstOrNull { it.id == id }
                if (professional == null) error(404, 1005, "There is no such professional")
                else json(envelope(summary(Conversation("${member.token}-${chat.conversations.size + 1}", professional).also { chat.conversations += it })))
            }
            path == "chat/professionals" -> json(envelope(center(member, request).professionals
                .filter { url.queryParameter("category")!!.toInt().let { category -> category == 0 || it.staffCategory == category } }.map { mapOf("id" to it.id, "name" to it.name) }))
            conversation == null -> MockResponse().setResponseCode(404)
            path.endsWith("/messages") && request.method == "GET" -> json(envelope(conversation.messages.map {
                mapOf("conversation" to conversation.id, "text" to it.second, "mine" to it.first)
            }))
            path.endsWith("/messages") -> {
                conversation.messages += true to body!!["text"].toString()
                json(envelope(mapOf("conversation" to conversation.id, "text" to body["text"], "mine" to true)))
            }
            path.endsWith("/join") && StubHub.join(url.queryParameter("connectionId").orEmpty(), member.token, conversation.id) -> json(true)
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** The scheduled calls, a room token for one joined, and a video token for a room whose room token is shown. */
    private fun videoCall(chat: Chat, request: RecordedRequest, path: String): MockResponse {
        val url = request.requestUrl!!
        val call = chat.scheduledCalls.firstOrNull { path == "videocall/scheduled/${it.id}/access" }
        return when {
            chat.activeRoom != null && path == "videocall/rooms/${chat.activeRoom.roomId}/access" -> {
                val token = UUID.randomUUID().toString()
                chat.roomTokens[chat.activeRoom.roomId] = token
                json(envelope(mapOf("accessToken" to token, "identity" to chat.activeRoom.roomId)))
            }
            path == "videocall/scheduled" -> json(envelope(chat.scheduledCalls.map { mapOf("id" to it.id, "name" to it.name, "dateTime" to it.dateTime) }))
            call != null -> {
                val token = UUID.randomUUID().toString()
                chat.roomTokens[call.roomId] = token
                json(envelope(mapOf("accessToken" to token, "identity" to call.roomId)))
            }
            path == "videocall/token" -> {
                val roomId = url.queryParameter("roomId").orEmpty()
                if (chat.roomTokens[roomId] != url.queryParameter("roomToken")) error(403, 1006, "The room can't be joined")
                else {
                    chat.videoTokens += roomId
                    json(envelope(mapOf("token" to "video-$roomId-${UUID.randomUUID()}")))
                }
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * The questionnaires: listed, one with the member's answers, and answers sent (checked as the induction
     * form's). The induction appointments: the free ones to book or the member's own to cancel, and booking
     * or cancelling one.
     */
    private fun questionnaires(member: Member, request: RecordedRequest, path: String, body: Map<*, *>?): MockResponse {
        val id = path.substringAfterLast('/').toIntOrNull()
        val questionnaire = questionnaires.firstOrNull { it.id == id }
        val appointment = appointments.firstOrNull { it.id == id }
        return when {
            request.method == "GET" && path == "questionnaires" -> json(envelope(questionnaires.map { mapOf("id" to it.id, "name" to it.name) }))
            request.method == "GET" && questionnaire != null -> json(envelope(mapOf("pages" to questionnaire.pages.map { page ->
                mapOf("title" to page.title, "questions" to page.questions.map {
                    mapOf("id" to it.id, "text" to it.text, "required" to it.required, "options" to it.options,
                        "answer" to questionnaire.answers[member.token]?.get(it.id))
                })
            })))
            request.method == "POST" && questionnaire != null -> {
                val answers = (body!!["answers"] as List<*>).map { it as Map<*, *> }
                    .associate { (it["questionId"] as Number).toInt() to it["answer"].toString() }
                val questions = questionnaire.pages.flatMap { it.questions }.associateBy { it.id }
                val wrong = answers.any { (q, answer) -> questions[q]?.let { it.options != null && answer !in it.options } ?: true }
                if (wrong || questions.values.any { it.required && answers[it.id].isNullOrBlank() }) error(400, 1006, "The form is not complete")
                else json(envelope(true).also { questionnaire.answers[member.token] = answers })
            }
            request.method == "GET" && path == "induction/appointments" -> {
                val own = request.requestUrl!!.queryParameter("action") == "CANCEL_APPOINTMENT"
                json(envelope(appointments.filter { if (own) it.holder == member.token else it.holder == null }
                    .map { mapOf("id" to it.id, "name" to it.name, "date" to it.date) }))
            }
            request.method == "POST" && appointment != null -> {
                val book = body!!["book"] as Boolean
                if (appointment.holder != (if (book) null else member.token)) error(409, 1007, "The appointment can't be changed")
                else json(envelope(true).also { appointment.holder = if (book) member.token else null })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun envelope(data: Any) = mapOf("responseData" to data)

    private fun error(status: Int, code: Int, message: String) =
        json(mapOf("errorData" to mapOf("code" to code, "message" to message))).setResponseCode(status)

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
}
