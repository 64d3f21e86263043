package tests

/** The header of a health test's list: its title and who is told when its info is asked for. */
class HeaderTestData(val title: String, @JvmField val listener: InfoListener) {
    fun interface InfoListener {
        fun onInfoClick()
    }
}
