package network

import com.zalnerix.common.entities.api.ErrorData
import retrofit2.Response

/** The members API's envelope: the data asked for, or why it was refused. */
data class ApiResponse<T>(val responseData: T?, val errorData: ErrorData?)

/** A members API answer: [Success] with its envelope, or [Error] with the refusal's body, if any. */
sealed class ApiResult<out T> {
    data class Success<T>(val data: ApiResponse<T>) : ApiResult<T>()
    data class Error(val body: ApiResponse<*>?) : ApiResult<Nothing>()

    companion object {
        /** Reads a Retrofit answer, its error body included; a failed connection is an Error without body. */
        suspend fun <T> of(call: suspend () -> Response<ApiResponse<T>>): ApiResult<T> = try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body)
            else Error(response.errorBody()?.charStream()?.let {
                com.google.gson.Gson().fromJson(it, ApiResponse::class.java)
            })
        } catch (e: java.io.IOException) {
            Error(null)
        }
    }
}
