/*
 * Drives the shop screens under Robolectric against a stub backend that is reset and filled with
 * one center's products before each test. The tests assert both what the screens show and which
 * search requests reached the backend. Each test builds CategoriesShopActivity from an intent and
 * takes the CategoriesShopFragment out of its nav host. Loading finishes asynchronously, so every
 * check polls through waitUntil. Koin is stopped after each test, so the next one starts with a
 * fresh graph.
 */
package com.zalnerix.shop

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Center
import backend.StubBackend.Member
import backend.StubBackend.Product
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.shop.ui.activities.CategoriesShopActivity
import com.zalnerix.shop.ui.activities.ShopProductActivity
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import data.MemberProvider
import adapters.ShopCategoriesAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sorting.SortSelectionDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodels.ShopCategoriesViewModel

/** The shop's list against the stub backend: pages, search, sort and a product's screen. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    @Before
    fun setUp() {
        // The backend is reset before the network is connected and before data is added, so
        // requests recorded by an earlier test are gone and searches only sees this test's calls.
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        // 80 products of category 1, priced from high to low, and one of category 2.
        StubBackend.centers += Center(1, "Vigo", products = (1..80).map { Product(it, "Item $it", price = 100.0 - it, categoryId = 1) } +
            Product(99, "Item 99", categoryId = 2))
        // The member is tied to center 1, the center holding the products. The provider taken from
        // the Koin graph gets that same login as its token before any activity is built.
        StubBackend.members += Member("ana", listOf(1))
        GlobalContext.get().get<MemberProvider>().token = "ana"
    }

    @After
    fun stop() = stopKoin()

    /**
     * Each round idles the main looper, checks the condition, then sleeps 20 ms, for up to 250
     * rounds, which gives a condition about five seconds of real time. It returns as soon as the
     * condition holds and otherwise fails the test with an AssertionError.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * This is recomputed on every read, so searches.last() is the latest search request and
     * searches.size grows as the screens fetch more.
     */
    private val searches get() = StubBackend.requests.mapNotNull { it.requestUrl }.filter { it.encodedPath.endsWith("search") }

    /**
     * Walks one category through its two pages, a text search, a price sort and a tap that opens
     * the product screen.
     */
    @Test
    fun categoryPagesSearchesSortsAndOpensProduct() {
        val category = ShopCategoryItemDto(1, "Food")
        val intent = Intent(ApplicationProvider.getApplicationContext(), CategoriesShopActivity::class.java)
            .putExtras(bundleOf("categoriesData" to ShopCategoriesDto(listOf(category)), "categorySelected" to category))
        val activity = Robolectric.buildActivity(CategoriesShopActivity::class.java, intent).setup().get()
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment)
            .childFragmentManager.fragments.single() as CategoriesShopFragment
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as ShopCategoriesAdapter
        // Under Robolectric a RecyclerView binds no rows until it is measured and laid out, so
        // after each scroll this gives it a 1080 by 1920 area. Binding a row near the end of the
        // loaded items is what asks for the next page.
        fun layout() { list.measure(0, 0); list.layout(0, 0, 1080, 1920) }

        // The first page holds 72 of the 80 products and filters on the chosen category's id.
        waitUntil { adapter.itemCount == 72 }
        assertEquals(listOf("1"), searches.last().queryParameterValues("ids"))
        list.scrollToPosition(71); layout()
        // Scrolling to the last loaded row, position 71, fetches the remaining 8 products with
        // offset 72, for 80 in all.
        waitUntil { adapter.itemCount == 80 }
        assertEquals("72", searches.last().queryParameter("offset"))

        val field = fragment.requireView().findViewById<android.widget.EditText>(R.id.search_field)!!
        field.setText("item 7"); field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // The search text matches Item 7 and Item 70 to 79, which gives the 11 rows.
        waitUntil { adapter.itemCount == 11 }
        assertEquals("item 7", searches.last().queryParameter("search"))

        fragment.requireView().findViewById<Button>(R.id.btn_sort)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<SortSelectionDialog>().single()
        // Keeping the count from before the click lets the wait tell the new sorted search apart
        // from the earlier one, which also returned 11 rows.
        val before = searches.size
        dialog.requireView().findViewById<Button>(R.id.btn_sort_price_ascending)!!.performClick()
        waitUntil { searches.size > before && adapter.itemCount == 11 }
        assertEquals("PRICE_ASCENDING", searches.last().queryParameter("order"))
        val prices = adapter.snapshot().items.map { it.price }
        assertEquals(prices.sorted(), prices)
        // Each price is 100 minus the id. Among the 11 matches, Item 79 at 21.0 is therefore the
        // cheapest and comes first once sorted ascending.
        assertEquals(79, adapter.snapshot().items.first().id)

        list.scrollToPosition(0); layout()
        // Scrolling back to the top gives position 0 a view holder again. Tapping it starts the
        // product activity, whose intent Robolectric records instead of running it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val product = shadowOf(activity).nextStartedActivity
        assertEquals(79, product.getIntExtra("idProduct", 0))
        // The recorded intent is replayed into a real ShopProductActivity to check that its nav
        // host opens on the shop fragment with the same product id.
        val screen = Robolectric.buildActivity(ShopProductActivity::class.java, product).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        assertEquals(R.id.navShopFragment, host.navController.currentDestination!!.id)
        assertEquals(79, host.navController.currentBackStackEntry!!.arguments!!.getInt("idProduct"))
        assertTrue(host.childFragmentManager.primaryNavigationFragment!!.requireView() is androidx.coordinatorlayout.widget.CoordinatorLayout)
    }

    /**
     * Checks that the list still redraws after the screen is paused and resumed.
     */
    @Test
    fun afterAPauseProductChangesStillRedrawTheList() {
        val category = ShopCategoryItemDto(1, "Food")
        val intent = Intent(ApplicationProvider.getApplicationContext(), CategoriesShopActivity::class.java)
            .putExtras(bundleOf("categoriesData" to ShopCategoriesDto(listOf(category)), "categorySelected" to category))
        val screen = Robolectric.buildActivity(CategoriesShopActivity::class.java, intent).setup()
        val fragment = (screen.get().supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment)
            .childFragmentManager.fragments.single() as CategoriesShopFragment
        val adapter = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.adapter as ShopCategoriesAdapter
        waitUntil { adapter.itemCount == 72 }
        screen.pause().resume()
        var redrawn = 0
        adapter.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { redrawn++ }
        })
        val products = fragment.getViewModel<ShopCategoriesViewModel>().productsLiveData
        // Setting the LiveData to its own value notifies its observers again. A count of exactly 1
        // means a single range-changed redraw reached the adapter for this one change.
        products.value = products.value
        assertEquals(1, redrawn)
    }

    @Test
    fun theShopShowsItsCategoriesWhoseTapListsTheirProductsAndAProductShowsItself() {
        // Replaces the center with a copy that carries two categories, so the category strip gets
        // two buttons.
        StubBackend.centers[0] = StubBackend.centers[0].copy(categories = listOf(StubBackend.Category(1, "Food"), StubBackend.Category(2, "Drinks")))
        // As the diary opens it: no category chosen.
        val shop = Intent(ApplicationProvider.getApplicationContext(), CategoriesShopActivity::class.java).putExtras(android.os.Bundle())
        val activity = Robolectric.buildActivity(CategoriesShopActivity::class.java, shop).setup().get()
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment)
            .childFragmentManager.fragments.single() as CategoriesShopFragment
        // Each category becomes one Button in this strip, in the order the backend lists them.
        val strip = fragment.requireView().findViewById<android.widget.LinearLayout>(R.id.ly_shop_categories)!!
        waitUntil { strip.childCount == 2 }
        assertEquals("Drinks", (strip.getChildAt(1) as Button).text.toString())
        strip.getChildAt(1).performClick()
        val adapter = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.adapter as ShopCategoriesAdapter
        // Tapping the second category loads only its single product, and the latest search must
        // carry that category's id.
        waitUntil { adapter.itemCount == 1 && searches.last().queryParameterValues("ids") == listOf("2") }

        // The product screen is opened directly with the id of the category-2 product and must
        // show that product's name once it has loaded.
        val product = Intent(ApplicationProvider.getApplicationContext(), ShopProductActivity::class.java).putExtra("idProduct", 99)
        val screen = Robolectric.buildActivity(ShopProductActivity::class.java, product).setup().get()
        waitUntil { screen.findViewById<android.widget.TextView>(R.id.tv_product_name)?.text?.toString() == "Item 99" }
    }
}
