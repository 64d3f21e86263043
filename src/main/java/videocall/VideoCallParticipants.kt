package videocall

import video.RemoteParticipant

/** What happens to a video call's participants. */
object VideoCallParticipants {
    sealed class ParticipantEvent {
        /** [second] joined where [first] was shown; either may be absent. */
        class Connected(val first: RemoteParticipant?, val second: RemoteParticipant?) : ParticipantEvent()

        class Disconnected(val first: RemoteParticipant) : ParticipantEvent()
    }
}
