package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import utils.getParcelableCompat

/** CategoriesShopActivity's arguments: the shop's categories (none when opened without them, e.g. from the diary) and the one to show, when given. */
data class CategoriesShopActivityArgs(
    val categoriesData: ShopCategoriesDto?,
    val categorySelected: ShopCategoryItemDto?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CategoriesShopActivityArgs(
            getParcelableCompat(bundle, "categoriesData", ShopCategoriesDto::class.java) ?: ShopCategoriesDto(emptyList()),
            getParcelableCompat(bundle, "categorySelected", ShopCategoryItemDto::class.java)
        )
    }
}
