/*
 * Runs chat and video-call flows end to end with Robolectric against the stub backend. Each test
 * starts from a reset backend seeded with one centre, two professionals and one member. openChat
 * signs in through the launch screen, follows the intent it starts into HomeActivity and selects
 * the chat tab. After that, each screen is opened by taking the next started intent from the
 * previous activity and building it with Robolectric. waitUntil drains the main looper between
 * polls, so network results and hub messages get handled. The video tests also read the navigation
 * destination inside VideoCallActivity and deliver permission results by hand.
 */
package com.zalnerix.chat

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import java.time.Duration
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.launch.viewmodel.LaunchRepository
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Center
import backend.StubBackend.Conversation
import backend.StubBackend.Member
import backend.StubBackend.Professional
import backend.StubBackend.ScheduledCall
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.maisqueauga.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.chat.ui.activities.ProfessionalForNewChatActivity
import com.zalnerix.chat.ui.activities.ScheduledVideoCallActivity
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
import com.zalnerix.home.HomeActivity
import com.zalnerix.launch.ui.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import video.RemoteParticipant
import video.RemoteVideoTrack
import video.RemoteVideoTrackPublication

/** Chat and video calls against the stub backend and its hub, as a member signed in reaches them. */
@RunWith(RobolectricTestRunner::class)
class ChatFlowTest {
    private val professional = Professional(7, "Marta", staffCategory = 2)
    /**
     * openChat saves this member's login and password. Its chat holds the conversations, scheduled
     * calls and video tokens that the tests inspect.
     */
    private val member = Member("ana", listOf(1), "ana@mail.test", "pw", "Ana")

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        // The two professionals are listed in this order in the new-chat picker.
        StubBackend.centers += Center(1, "Vigo", zoneIana = "UTC", professionals = listOf(professional, Professional(8, "Luis", 3)))
        StubBackend.members += member
    }

    @After
    fun stop() = stopKoin()

    /**
     * Up to 250 polls, 20 ms apart. Each poll drains the main looper first, so callbacks posted
     * from background work run before the check.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /** Signs in and opens the home's chat. */
    private fun openChat(): HomeActivity {
        // Saved credentials let the launch screen sign in without typing.
        GlobalContext.get().get<LaunchRepository>().saveCredentials(member.login, member.password)
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: Intent? = null
        // Sign-in completes asynchronously. The intent the launch screen starts is kept, so
        // HomeActivity receives the same extras.
        waitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Setting the selected item id selects the chat tab as a tap would.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_home)!!.selectedItemId = R.id.myChat
        return home
    }

    private fun <T : Activity> start(type: Class<T>, from: Activity): ActivityController<T> {
        // nextStartedActivity removes the intent from the queue, so each intent is consumed once.
        // The class check fails if the previous screen started something else.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun <T : Activity> open(type: Class<T>, from: Activity): T = start(type, from).get()

    private fun items(activity: Activity, list: Int): List<View> {
        // Before the list is inflated there is no view. Returning an empty list lets waitUntil
        // keep polling.
        val recycler = activity.findViewById<RecyclerView>(list) ?: return emptyList()
        // Only attached child views are read, so this assumes every item of these short lists is
        // on screen.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /**
     * Each item is expected to be a TextView, and its text is what the lists are compared by.
     */
    private fun texts(activity: Activity, list: Int) = items(activity, list).map { (it as TextView).text.toString() }

    @Test
    fun conversationShowsItsMessagesSendsOneAndReceivesTheReplyThroughTheHub() {
        // false marks a message from the professional. The member's own sent message is checked
        // below as true.
        val conversation = Conversation("c1", professional, mutableListOf(false to "Hello Ana"))
        member.chat.conversations += conversation
        val home = openChat()
        // The conversation is listed under the professional's name.
        waitUntil { texts(home, R.id.rv_conversations) == listOf("Marta") }
        items(home, R.id.rv_conversations)[0].performClick()

        val chat = open(ConversationActivity::class.java, home)
        waitUntil { texts(chat, R.id.rv_messages) == listOf("Hello Ana") }
        chat.findViewById<EditText>(R.id.et_message)!!.setText("See you at six")
        chat.findViewById<View>(R.id.btn_send_message)!!.performClick()
        waitUntil { texts(chat, R.id.rv_messages) == listOf("Hello Ana", "See you at six") }
        // The sent message reaches the backend's conversation, flagged true as the member's.
        assertEquals(true to "See you at six", conversation.messages.last())

        // This conversation's join: an earlier screen's connection may still join its own.
        waitUntil { StubBackend.requests.any { it.path!!.contains("/conversations/c1/join?connectionId=") } }
        // Pushes a message from the professional through the hub, and it must appear last in the
        // list.
        StubBackend.reply(conversation, "Perfect")
        waitUntil { texts(chat, R.id.rv_messages).lastOrNull() == "Perfect" }
    }

    @Test
    fun pickingAProfessionalOpensANewChatWithThem() {
        val home = openChat()
        waitUntil { home.findViewById<View>(R.id.btn_new_chat) != null }
        home.findViewById<View>(R.id.btn_new_chat)!!.performClick()
        val picker = open(ProfessionalForNewChatActivity::class.java, home)
        // Both professionals appear, in the centre's order.
        waitUntil { texts(picker, R.id.rv_professionals) == listOf("Marta", "Luis") }
        items(picker, R.id.rv_professionals)[0].performClick()

        // Picking a professional finishes the picker, which starts the conversation screen.
        waitUntil { picker.isFinishing }
        val chat = open(ConversationActivity::class.java, picker)
        // Exactly one conversation was created, and it is with the picked professional.
        assertEquals(listOf(professional), member.chat.conversations.map { it.professional })
        // The new conversation's id reaches the chat screen as its conversation extra.
        assertEquals(member.chat.conversations[0].id, chat.intent.getStringExtra("conversation"))
    }

    /** Joins the scheduled call from the chat's list of scheduled calls and opens its video call. */
    private fun joinScheduledCall(): ActivityController<VideoCallActivity> {
        // Replaces the stored member with a copy whose chat has one scheduled call in room-3. The
        // member field keeps the old object, so later checks read StubBackend.members[0].
        StubBackend.members[0] = member.copy(chat = member.chat.copy(scheduledCalls = listOf(ScheduledCall(3, "Nutrition review", "2026-12-17 10:00", "room-3"))))
        val home = openChat()
        waitUntil { home.findViewById<View>(R.id.btn_scheduled_calls) != null }
        home.findViewById<View>(R.id.btn_scheduled_calls)!!.performClick()
        val scheduled = open(ScheduledVideoCallActivity::class.java, home)
        // Each call is listed as its title followed by its time.
        waitUntil { texts(scheduled, R.id.rv_scheduled_calls) == listOf("Nutrition review 2026-12-17 10:00") }
        items(scheduled, R.id.rv_scheduled_calls)[0].performClick()
        // Peeking leaves the intent in the queue for start to take.
        waitUntil { shadowOf(scheduled).peekNextStartedActivity() != null }
        return start(VideoCallActivity::class.java, scheduled)
    }

    private fun destination(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun joiningAScheduledCallWithThePermissionsGrantedFetchesTheVideoTokenAndOpensTheCall() {
        // Both permissions are granted before the call screen starts, so no permission result has
        // to be delivered.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(CAMERA, RECORD_AUDIO)
        val call = joinScheduledCall().get()
        waitUntil { destination(call) == R.id.videoCallGroupFragment }
        // The video token was requested exactly once, for the scheduled call's room.
        assertEquals(listOf("room-3"), StubBackend.members[0].chat.videoTokens)

        // The other side's participant is drawn in place of the placeholder until it leaves.
        val group = (call.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment)
            .childFragmentManager.fragments.last() as VideoCallGroupFragment
        // With no remote participant, the placeholder is visible.
        waitUntil { group.binding.placeholder.visibility == View.VISIBLE }
        val track = RemoteVideoTrack()
        val marta = RemoteParticipant("marta", listOf(RemoteVideoTrackPublication(track)))
        // Calls the room's join handler directly with a participant that publishes one video
        // track.
        group.viewModel.room.value!!.participantConnected(marta)
        // The track is rendered into the remote video view as its only sink.
        assertEquals(listOf(group.binding.remoteVideoView), track.sinks)
        assertEquals(View.GONE, group.binding.placeholder.visibility)
        group.viewModel.room.value!!.participantDisconnected(marta)
        // Leaving removes the sink and brings the placeholder back.
        assertEquals(emptyList<Any>(), track.sinks)
        assertEquals(View.VISIBLE, group.binding.placeholder.visibility)
    }

    @Test
    fun activeRoomCardJoinsItsRoomAndOpensTheCall() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(CAMERA, RECORD_AUDIO)
        // The active room's title is the name shown in the card text checked below.
        StubBackend.members[0] = member.copy(chat = member.chat.copy(activeRoom = ScheduledCall(4, "Marta", "", "room-4")))
        val home = openChat()
        val card = { home.findViewById<View>(R.id.card_videocall_component) }
        // The card is filled half a second after the room is known.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); card()?.visibility == View.VISIBLE }
        assertEquals("Video call with Marta in progress: tap to join", home.findViewById<TextView>(R.id.video_call_component)!!.text.toString())
        card()!!.performClick()
        // Peeking leaves the intent in the queue for start.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val call = start(VideoCallActivity::class.java, home).get()
        // The card hides once its call is opened.
        assertEquals(View.GONE, card()!!.visibility)
        waitUntil { destination(call) == R.id.videoCallGroupFragment }
        assertEquals(listOf("room-4"), StubBackend.members[0].chat.videoTokens)
    }

    @Test
    fun deniedPermissionsShowTheRationaleOrTheSettingsDialog() {
        // No permissions are granted here, so the call screen asks for them.
        val controller = joinScheduledCall()
        val call = controller.get()
        // Answers the last permission request with every permission denied, then runs the looper
        // so the screen reacts.
        fun deny() {
            val request = shadowOf(call).lastRequestedPermission
            call.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            shadowOf(Looper.getMainLooper()).idle()
        }
        // With a rationale due, a denial leads to the rationale dialog.
        shadowOf(call.packageManager).setShouldShowRequestPermissionRationale(CAMERA, true)
        deny()
        assertEquals(R.id.permissionsRationaleDialog, destination(call))
        shadowOf(call.packageManager).setShouldShowRequestPermissionRationale(CAMERA, false)
        // The screen asks again on resume, which gives deny a fresh request to answer.
        controller.pause().resume()
        deny()
        // Without a rationale, the second denial leads to the settings dialog.
        assertEquals(R.id.permissionsSettingsDialog, destination(call))
        // No video token is requested while the permissions are missing.
        assertEquals(emptyList<String>(), StubBackend.members[0].chat.videoTokens)

        // Granted in the settings and asked again while the dialog is up: the call goes on.
        shadowOf(call.application).grantPermissions(CAMERA, RECORD_AUDIO)
        // Pausing and resuming stands in for returning from the settings screen.
        controller.pause().resume()
        waitUntil { destination(call) == R.id.videoCallGroupFragment }
    }
}
