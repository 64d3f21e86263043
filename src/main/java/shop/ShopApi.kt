package shop

import com.zalnerix.common.entities.api.shop.ProductsRecomended
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

/** Members API endpoints, created by Retrofit through api.ShopApiFactory. */
interface ShopApi {
    @GET("shop/products/recommended")
    suspend fun recommendedProducts(): Response<ApiResponse<ProductsRecomended>>
}
