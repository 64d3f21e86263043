/*
 * Retrofit interface for chat requests in which each caller supplies the full URL through @Url.
 * Each method returns a Deferred Response, so callers await it and check the HTTP status
 * themselves.
 */
package app.chat.api

import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.videocall.RoomActiveDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ChatAuthService {
    @GET
    fun fetchChatAuth(
        @Url url: String
    ): Deferred<Response<ChatAuth>>

    @POST
    fun sendChatAction(
        @Url url: String
    ): Deferred<Response<Unit>>

    @GET
    fun fetchRoomActive(
        @Url url: String
    ): Deferred<Response<RoomActiveDto>>
}
