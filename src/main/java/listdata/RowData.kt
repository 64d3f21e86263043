package listdata

/** A list row: its text and who is told when it is tapped. */
class RowData(val text: String, @JvmField val listener: Listener) {
    fun interface Listener {
        fun onItemClicked()
    }
}
