package result

/** A repository's answer: [Success] with the data the members API gave, or [Error] with why it refused. */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class Error(val error: Any?) : ApiResult<Nothing>()

    companion object {
        /** A members API answer without data counts as an Error. */
        fun <T> of(result: network.ApiResult<T>): ApiResult<T> = when (result) {
            is network.ApiResult.Success -> result.data.responseData?.let { Success(it) } ?: Error(result.data.errorData)
            is network.ApiResult.Error -> Error(result.body?.errorData)
        }
    }
}
