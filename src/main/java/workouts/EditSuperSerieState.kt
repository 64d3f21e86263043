package workouts

/** The superserie edit dialog: open or not, and the values it starts with. */
data class EditSuperSerieState(
    val isOpen: Boolean = false,
    val order: Int = 0,
    val name: String? = null,
    val numberOfSeries: Int = 0,
    val restTime: Int = 0
)
