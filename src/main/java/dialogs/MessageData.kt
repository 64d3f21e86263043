package dialogs

/**
 * What a MessageDialog says: a title, a message and the text of its one button; what the button
 * does besides closing it, and its colour (0 keeps the dialog's themeColor).
 */
data class MessageData(
    val title: String,
    val message: String,
    val button: String,
    val onAccept: () -> Unit = {},
    val color: Int = 0
)
