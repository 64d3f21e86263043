package app.poll

import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Members API endpoints: the member's polls still to answer, and a poll's answer. */
interface PollApi {
    @GET("polls/pending")
    suspend fun pending(): Response<ApiResponse<List<PollDataItem>>>

    @POST("polls/answer")
    suspend fun answer(@Body params: ParamsAnswerPoll): Response<ApiResponse<Boolean>>
}
