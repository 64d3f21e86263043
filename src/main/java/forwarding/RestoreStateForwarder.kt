package forwarding

import restore.RestoreStateListener

/** Hands restored state on to [listener]. */
class RestoreStateForwarder(@JvmField val listener: RestoreStateListener)
