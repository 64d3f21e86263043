package utils

/** Told of the exception that a failed task ends with. */
fun interface FailureHandler {
    fun handleFailure(exception: Exception)
}
