package video

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

/*
 * Stand-in for the Twilio video SDK and its device and server side, which can't be had here: a
 * room joined with a token connects at once on this machine, with no media; the other side's
 * participants are those that [Room.participantConnected] brings. Only the members the app calls.
 */

/** Where a video track is drawn; this stand-in draws nothing. */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)

/** A participant's video, drawn in each sink added. */
class RemoteVideoTrack {
    val sinks = mutableListOf<VideoView>()

    fun addSink(sink: VideoView) {
        sinks += sink
    }

    fun removeSink(sink: VideoView) {
        sinks -= sink
    }
}

class RemoteVideoTrackPublication(val remoteVideoTrack: RemoteVideoTrack?)

class RemoteParticipant(val identity: String, val remoteVideoTracks: List<RemoteVideoTrackPublication>)

/** A video room joined as the holder of [token]; [connected] until [disconnect]. */
class Room(val name: String, val token: String) {
    /** Told of each participant that joins or leaves the room. */
    interface Listener {
        fun onParticipantConnected(room: Room, participant: RemoteParticipant)
        fun onParticipantDisconnected(room: Room, participant: RemoteParticipant)
    }

    val remoteParticipants = mutableListOf<RemoteParticipant>()
    var listener: Listener? = null
    var connected = true
        private set

    /** The room's other side: [participant] joins, or leaves. */
    fun participantConnected(participant: RemoteParticipant) {
        remoteParticipants += participant
        listener?.onParticipantConnected(this, participant)
    }

    fun participantDisconnected(participant: RemoteParticipant) {
        remoteParticipants -= participant
        listener?.onParticipantDisconnected(this, participant)
    }

    fun disconnect() {
        connected = false
    }
}

object TwilioUtils {
    /** Joins room [roomName] with [token]; [onConnected] runs on the main thread once it is joined. */
    fun connect(context: Context, token: String, roomName: String, onConnected: (Room) -> Unit) {
        Handler(Looper.getMainLooper()).post { onConnected(Room(roomName, token)) }
    }

    fun firstVideoTrack(participant: RemoteParticipant): RemoteVideoTrack? =
        participant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack
}
