package repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zalnerix.common.entities.api.shop.Product
import model.ShopProductOrder
import network.ApiResult

/**
 * The products that [basePath] finds in [order] for the categories [ids] (all when null) and the
 * [search] text; each key is the offset of the page's first product.
 */
class ProductsPagingSource(
    private val basePath: String,
    private val repository: ShopRepository,
    private val order: ShopProductOrder,
    private val ids: List<Int>?,
    private val search: String? = null
) : PagingSource<Int, Product>() {
    override fun getRefreshKey(state: PagingState<Int, Product>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        val offset = params.key ?: 0
        val result = ApiResult.of {
            repository.api.searchProducts(basePath, offset, params.loadSize, order, ids, search)
        }
        val products = (result as? ApiResult.Success)?.data?.responseData
            ?: return LoadResult.Error(IllegalStateException("The products could not be loaded"))
        return LoadResult.Page(
            products,
            null,
            if (products.size < params.loadSize) null else offset + products.size
        )
    }
}
