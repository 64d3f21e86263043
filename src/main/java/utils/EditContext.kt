package utils

/** What the exercise bank edits: the block of [order] (null: a new block), the exercise replaced, if any, or all of the block ([replaceAll]). */
data class EditContext(val order: Int? = null, val replacedIdExercise: Int? = null, val replaceAll: Boolean = false) : java.io.Serializable
