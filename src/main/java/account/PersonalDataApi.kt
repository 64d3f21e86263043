package account

import com.zalnerix.common.entities.api.PersonalData
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.PersonalDataApiFactory. */
interface PersonalDataApi {
    @GET("personal-data")
    suspend fun personalData(): Response<ApiResponse<PersonalData>>
}
