package component

/** Told that the member tapped a component. */
fun interface ComponentClickListener {
    fun onClick()
}
