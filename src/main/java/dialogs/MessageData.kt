package dialogs

/** What a MessageDialog says: a title, a message and the text of its one button. */
data class MessageData(val title: String, val message: String, val button: String)
