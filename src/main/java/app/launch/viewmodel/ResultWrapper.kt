package app.launch.viewmodel

import network.ApiResult

/** A finished request: its data, or its error (an ErrorData when the server said why). */
sealed class ResultWrapper {
    data class Success(val data: Any?) : ResultWrapper()
    data class Error(val error: Any?) : ResultWrapper()

    companion object {
        fun of(result: ApiResult<*>): ResultWrapper = when (result) {
            is ApiResult.Success -> Success(result.data.responseData)
            is ApiResult.Error -> Error(result.body?.errorData)
        }
    }
}
