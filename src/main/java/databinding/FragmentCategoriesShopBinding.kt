/*
 * Hand-written view binding for the shop's categories screen. It looks up the progress bar, search
 * field, sort button and list once, keeps a page number, and fills the categories strip with
 * buttons. The fragment calls inflate, then showCategories whenever categories arrive, and setPage
 * as it pages.
 */
package databinding

import adapters.ShopCategoriesListener
import android.widget.LinearLayout
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.maisqueauga.R

/** Binding of layout fragment_categories_shop: the shop's search field, sort button and product list with its page. */
class FragmentCategoriesShopBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The !! makes construction throw if the inflated layout lacks any of these ids.
     */
    val progress: ProgressBar = rootView.findViewById<ProgressBar>(R.id.progress)!!
    val searchField: EditText = rootView.findViewById<EditText>(R.id.search_field)!!
    val btnSort: Button = rootView.findViewById<Button>(R.id.btn_sort)!!
    val recyclerView: RecyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)!!
    /**
     * The page starts at 0 and changes only through setPage.
     */
    var currentPage = 0
        private set

    fun setPage(page: Int) {
        currentPage = page
    }

    /** Shows [categories], each handing its tap to [listener]; an empty answer (no subcategories) keeps those shown. */
    fun showCategories(categories: List<ShopCategoryItemDto>, listener: ShopCategoriesListener) {
        if (categories.isEmpty()) return
        // The strip is looked up on each call rather than kept as a field.
        val strip = rootView.findViewById<LinearLayout>(R.id.ly_shop_categories)!!
        // Clearing first makes each call replace the strip; a call with three categories followed
        // by one with two leaves two buttons.
        strip.removeAllViews()
        categories.forEach { category ->
            strip.addView(Button(rootView.context, null, android.R.attr.borderlessButtonStyle).apply {
                text = category.name
                setTextColor(context.getColor(R.color.corporate_color))
                // Each listener captures its own category, so a tap reports the category of the
                // button that was tapped.
                setOnClickListener { listener.onCategoryClick(category) }
            })
        }
    }

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflating with a null parent drops the root's layout_ attributes until the fragment
         * attaches the view.
         */
        fun inflate(inflater: LayoutInflater) =
            FragmentCategoriesShopBinding(inflater.inflate(R.layout.fragment_categories_shop, null, false))
    }
}
