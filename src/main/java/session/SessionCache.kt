package session

/** The data cached for the session in use; signing off drops it. */
class SessionCache {
    companion object {
        @JvmStatic
        var instance: SessionCache? = null
    }
}
