/*
 * Drives the shop card of the diary. bind casts the given binding, sets the card's starting
 * visibilities and wires the show-more button to navigate to the shop. observe then registers two
 * observers on the view model's LiveData and launches the data load in the view model's scope.
 * bind must run before observe and before any emission reaches shopDataObserver, because binding
 * is lateinit and that observer writes to it. onProductClick opens the product screen with the
 * product's id in a bundle.
 */
package app.diary.component

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import component.DiaryComponent
import databinding.ShopDiaryBinding
import kotlinx.coroutines.launch
import shop.ProductClickListener
import viewmodel.ShopDiaryViewModel
import app.dispatch2.ActionDispatcher

class ShopDiaryComponent constructor(
    val lifecycleOwner: LifecycleOwner,
    val navController: NavController?,
    val shopDiaryViewModel: ShopDiaryViewModel,
) : DiaryComponent, ProductClickListener {

    lateinit var binding: ShopDiaryBinding

    /** Shows the recommended products, once: the first answer removes it. */
    val productsObserver = ActionDispatcher(12, this)

    /**
     * Reads the NavController at click time, so a null controller or a destination without the
     * shop action makes the click do nothing.
     */
    private val goToShopClickListener = View.OnClickListener {
        // Checking getAction first keeps navigate from being called with an action the current
        // destination does not define, which NavController rejects with an exception.
        if (navController?.currentDestination?.getAction(R.id.action_nav_to_shop) != null) navController.navigate(R.id.action_nav_to_shop)
    }

    /**
     * An empty list hides the whole product list layout, and any non-empty list shows it again.
     * Emissions can switch it back and forth.
     */
    private val shopDataObserver = Observer<List<Product>> { productList ->
        binding.lyShopList.visibility =
            if (productList.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun componentType(): DiaryComponentEnum {
        return DiaryComponentEnum.SHOP
    }

    override fun <T> bind(diaryComponentBinding: T) {
        binding = diaryComponentBinding as ShopDiaryBinding
        with(binding) {
            btnShopDiaryGoToShop.buttonContainer.visibility = View.VISIBLE
            lyShopList.visibility = View.VISIBLE
            lyTopBuyingClub.visibility = View.GONE
            consLayoutEmptyItem.cardEmptyState.visibility = View.GONE

            with(btnShopDiaryGoToShop) {
                itemButtonWithIcon.setOnClickListener(goToShopClickListener)
                // The !! throws NullPointerException if the button layout holds no view with the
                // tv_text_button_icon id.
                itemButtonWithIcon.findViewById<TextView>(R.id.tv_text_button_icon)!!.text =
                    binding.root.context.getString(R.string.txt_show_more_products)
                buttonContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun observe() {
        shopDiaryViewModel.shopData.observe(lifecycleOwner, shopDataObserver)
        shopDiaryViewModel.recommendedProducts.observe(lifecycleOwner, productsObserver)
        // The load runs in viewModelScope, so it belongs to the view model's lifetime and is
        // cancelled when the view model is cleared, not when this component goes away.
        shopDiaryViewModel.viewModelScope.launch {
            shopDiaryViewModel.loadShopData()
        }
    }

    override fun onProductClick(product: Product) {
        val idProduct: Int = product.id
        // Unlike the show-more listener, this throws NullPointerException when the component was
        // built with a null NavController.
        val controller = navController!!
        val currentDestination = controller.currentDestination?.getAction(R.id.action_nav_to_shop_product)
        if (currentDestination != null) {
            val bundle = Bundle()
            bundle.putInt("idProduct", idProduct)
            controller.navigate(R.id.action_nav_to_shop_product, bundle)
        }
    }
}
