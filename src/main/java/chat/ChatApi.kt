/*
 * Chat endpoints of the members API: listing conversations and their messages, posting a message,
 * listing the professionals of a category, and opening a conversation with one of them. Bodies are
 * plain maps: ConversationViewModel sends a "text" entry and ProfessionalsViewModel sends a
 * "professionalId" entry.
 */
package chat

import com.zalnerix.common.entities.api.chat.ChatMessage
import com.zalnerix.common.entities.api.chat.Conversation
import com.zalnerix.common.entities.api.chat.Professional
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Members API endpoints, created by Retrofit through api.ChatApiFactory. */
interface ChatApi {
    @GET("chat/conversations")
    suspend fun conversations(): Response<ApiResponse<List<Conversation>>>

    /**
     * The conversation id goes into the path as a string, and sendMessage uses it the same way.
     */
    @GET("chat/conversations/{id}/messages")
    suspend fun messages(@Path("id") conversation: String): Response<ApiResponse<List<ChatMessage>>>

    @POST("chat/conversations/{id}/messages")
    suspend fun sendMessage(@Path("id") conversation: String, @Body message: Map<String, String>): Response<ApiResponse<ChatMessage>>

    @GET("chat/professionals")
    suspend fun professionals(@Query("category") category: Int): Response<ApiResponse<List<Professional>>>

    @POST("chat/conversations")
    suspend fun newConversation(@Body professional: Map<String, Int>): Response<ApiResponse<Conversation>>
}
