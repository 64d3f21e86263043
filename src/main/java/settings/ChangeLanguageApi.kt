/*
 * Lists the languages on offer and sets the member's language with an Int map body whose keys the
 * caller chooses.
 */
package settings

import com.zalnerix.common.entities.api.Language
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** Members API endpoints, created by Retrofit through api.ChangeLanguageApiFactory. */
interface ChangeLanguageApi {
    @GET("languages")
    suspend fun languages(): Response<ApiResponse<List<Language>>>

    /**
     * The answer is only a Boolean, so the caller does not get the new language back.
     */
    @PUT("language")
    suspend fun changeLanguage(@Body body: Map<String, Int>): Response<ApiResponse<Boolean>>
}
