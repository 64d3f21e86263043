package shop

import com.zalnerix.common.entities.api.shop.Product

/** Told which product the member tapped. */
interface ProductClickListener {
    fun onProductClick(product: Product)
}
