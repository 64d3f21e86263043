package hosting

/**
 * A screen that embeds an exercise's details: the exercise's row, whose player is released and
 * paused with the details, and the header that shows the observation.
 */
class WorkoutDetailsHost(val exerciseHolder: ExerciseHolder?, val headerHolder: HeaderHolder?) {
    class ExerciseHolder(val binding: Binding?)

    class Binding(val detailView: DetailView?)

    interface DetailView {
        val contentView: ContentView?
        fun release()
    }

    interface ContentView {
        fun setActive(active: Boolean)
    }

    interface HeaderHolder {
        fun refresh()
    }
}
