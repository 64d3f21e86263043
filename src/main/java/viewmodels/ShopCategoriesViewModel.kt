/*
 * Loads one shop category's subcategories from the members API. On failure it publishes null, so
 * observers cannot tell an error from an empty answer.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.launch
import network.ApiResult
import repository.ShopRepository

/** The shop's list: [productsLiveData] holds the subcategories of the category last loaded. */
class ShopCategoriesViewModel(val repository: ShopRepository) : ViewModel() {
    /**
     * Defaults are page 0 and size 24, and state only ever uses them.
     */
    class Paging(val page: Int = 0, val size: Int = 24)
    class State(val paging: Paging, val currency: String)

    /**
     * The currency is read once, when the view model is built, so a later locale change is not
     * picked up.
     */
    val state = State(Paging(), currency())
    val productsLiveData = MutableLiveData<ShopCategoriesDto?>()

    fun loadProducts(categoryId: Int?) {
        viewModelScope.launch {
            productsLiveData.value = (ApiResult.of { repository.api.categories(categoryId) } as? ApiResult.Success)
                ?.data?.responseData
        }
    }

    /**
     * A locale without a supported country makes Currency.getInstance throw, and runCatching turns
     * that into the fallback.
     */
    companion object {
        /** The device's currency symbol, as the shop shows prices. */
        fun currency(): String = runCatching { Currency.getInstance(Locale.getDefault()).symbol }.getOrDefault("")
    }
}
