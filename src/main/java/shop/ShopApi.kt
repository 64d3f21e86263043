package shop

import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ProductsRecommended
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import model.ShopProductOrder
import network.ApiResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/** Members API endpoints, created by Retrofit through api.ShopApiFactory. */
interface ShopApi {
    /** One product, for its screen. */
    @GET("shop/products/{id}")
    suspend fun product(@Path("id") id: Int): Response<ApiResponse<Product>>

    @GET("shop/products/recommended")
    suspend fun recommendedProducts(): Response<ApiResponse<ProductsRecommended>>

    /** The subcategories of [parentId], the top categories when null. */
    @GET("shop/categories")
    suspend fun categories(@Query("parentId") parentId: Int?): Response<ApiResponse<ShopCategoriesDto>>

    /** [size] products from [offset] on, of the categories [ids] (all when null) that match [search]. */
    @GET
    suspend fun searchProducts(
        @Url url: String,
        @Query("offset") offset: Int,
        @Query("size") size: Int,
        @Query("order") order: ShopProductOrder,
        @Query("ids") ids: List<Int>?,
        @Query("search") search: String?
    ): Response<ApiResponse<List<Product>>>
}
