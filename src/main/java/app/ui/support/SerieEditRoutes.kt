package app.ui.support

/** What the support dispatcher's kind 0 hands a click to; no screen wires that kind. */
interface SerieEditRoutes {
    fun handleClick()
}
