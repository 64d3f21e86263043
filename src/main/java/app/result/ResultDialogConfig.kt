package app.result

/** A result dialog with one message and one middle button, in the centre's [buttonColor]. */
class ResultDialogConfig(
    val title: String,
    val message: String,
    val labelMiddleButton: String,
    val listenerMiddleButton: ResultScreenFragment.ResultAction,
    val buttonColor: Int
)
