package dialogs

/** What a MessageDialog says: a title, a message, the text of its one button and what that button does. */
data class MessageData(val title: String, val message: String, val button: String, val onAccept: () -> Unit = {})
