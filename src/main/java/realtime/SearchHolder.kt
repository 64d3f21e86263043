package realtime

/** Holds the [controller] of a searched list, which a realtime event refreshes (CallbackDispatcher's invoke). */
class SearchHolder(val controller: Controller?) {
    /** Reloads the list it controls. */
    fun interface Controller {
        fun refresh()
    }
}
