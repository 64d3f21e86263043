package common

/** Told of an error that a failed task ends with. */
fun interface ErrorHandler {
    fun handle(error: Exception)
}
