/*
 * Holds the shop list's callback contract, a mutable record of the selected category, sort,
 * subcategories and search, and a paging adapter that renders Product pages. The adapter binds
 * only names and prices and forwards taps to ShopCategoriesListener. Its other constructor values
 * are kept as public properties for callers. Rows are diffed by product id first, then by
 * equality.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import model.ShopProductOrder

/** What the shop's list reacts to. */
interface ShopCategoriesListener {
    fun onQuery(query: String)
    fun onReloadRequested()
    fun onRefreshRequested()
    fun onProductClick(product: Product)
    fun onCategoryClick(category: ShopCategoryItemDto)
}

/** The category shown, with its sort, subcategories (id to name) and search text. */
class ShopCategorySelection(
    var category: ShopCategoryItemDto?,
    var modeAndText: Pair<ModeShopAdapterTypeEnum, String?>
) {
    var sortSelected: ShopProductOrder? = null
    var subcategorySelected: Map<Int, String>? = null
    var searchSelected: String? = null
}

/** The shop's products, a row each with its name and price; a tap tells [listener]. */
class ShopCategoriesAdapter(
    private val listener: ShopCategoriesListener,
    val fragmentManager: FragmentManager,
    val categorySelected: ShopCategorySelection,
    val categoriesData: ShopCategoriesDto,
    private val currency: String,
    val page: Int,
    val size: Int,
) : PagingDataAdapter<Product, ShopCategoriesAdapter.ProductHolder>(DIFF) {
    class ProductHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_shop_product, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        /**
         * getItem returns null for a placeholder that has not loaded yet, so such a row is left as
         * it was last bound until its page arrives.
         */
        val product = getItem(position) ?: return
        /**
         * The format string receives name, price and currency in that order, and the price is
         * passed unformatted.
         */
        holder.text.text = holder.text.context.getString(R.string.txt_shop_product, product.name, product.price, currency)
        holder.text.setOnClickListener { listener.onProductClick(product) }
    }

    /**
     * DiffUtil first matches rows by id, then redraws a matched row only when the products differ
     * by equals. For example, the same id with a changed price is an in-place update, while a new
     * id is a removal plus an insertion.
     */
    private companion object DIFF : DiffUtil.ItemCallback<Product>() {
        override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
    }
}
