package app.poll

import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Members API endpoint that receives a poll's answer. */
interface PollApi {
    @POST("polls/answer")
    suspend fun answer(@Body params: ParamsAnswerPoll): Response<ApiResponse<Boolean>>
}
