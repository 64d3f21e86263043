/*
 * Declares the health-test read endpoints as suspending Retrofit GETs that take no parameters.
 * Each returns the raw Response wrapping an ApiResponse, so callers check the HTTP status and
 * unwrap the body themselves. The paths are relative, so they resolve against the Retrofit base
 * URL.
 */
package remote

import com.zalnerix.common.entities.api.healthtest.HealthProfile
import com.zalnerix.common.entities.api.healthtest.NutritionalReport
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import cooperresult.CooperTestResponse
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import rockportdata.RockportResult

/** Members API endpoints, created by Retrofit through api.HealthTestApiProvider. */
interface HealthTestApi {
    @GET("health/profile")
    suspend fun healthProfile(): Response<ApiResponse<HealthProfile>>

    @GET("health/tests/fitquest")
    suspend fun fitQuest(): Response<ApiResponse<FitQuestData>>

    @GET("health/tests/rockport")
    suspend fun rockport(): Response<ApiResponse<RockportResult>>

    @GET("health/tests/parq")
    suspend fun parQ(): Response<ApiResponse<PARQ11TestData>>

    @GET("health/tests/cooper")
    suspend fun cooper(): Response<ApiResponse<CooperTestResponse>>

    /**
     * The only endpoint here that returns a list, with one NutritionalReport per element.
     */
    @GET("health/tests/nutritional-analysis")
    suspend fun nutritionalAnalysis(): Response<ApiResponse<List<NutritionalReport>>>
}
