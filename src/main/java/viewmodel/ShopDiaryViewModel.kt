package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ProductsRecommended
import network.ApiResult
import shop.ShopApi

/**
 * The shop's recommendations for the diary card: [recommendedProducts] is the answer (null when
 * the members API gave none), [shopData] its list of products.
 */
class ShopDiaryViewModel(private val api: ShopApi) : ViewModel() {
    val recommendedProducts = MutableLiveData<ProductsRecommended?>()
    val shopData: LiveData<List<Product>> = recommendedProducts.map { it?.productsRecommended.orEmpty() }

    suspend fun loadShopData() {
        recommendedProducts.value = (ApiResult.of { api.recommendedProducts() } as? ApiResult.Success)?.data?.responseData
    }
}
