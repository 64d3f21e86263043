/*
 * Shows a fixed list of products as rows that name each product, for a RecyclerView. RecyclerView
 * inflates rows through onCreateViewHolder and fills them by position in onBindViewHolder; each
 * bind sets a fresh click listener, so a recycled row reports the product it now shows.
 */
package shopproducts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.shop.Product
import shop.ProductClickListener

/** The shop's recommended products on the diary; a tap hands the product to [listener]. */
class ProductsRecommendedAdapter(
    private val products: List<Product>,
    private val listener: ProductClickListener
) : RecyclerView.Adapter<ProductsRecommendedAdapter.ProductHolder>() {

    class ProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder; the !! throws at creation if the row layout lacks this id.
         */
        val name: TextView = view.findViewById<TextView>(R.id.tv_product_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product_recommended, parent, false))

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val product = products[position]
        holder.name.text = product.name
        holder.itemView.setOnClickListener { listener.onProductClick(product) }
    }

    override fun getItemCount() = products.size
}
