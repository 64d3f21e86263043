/*
 * Shows a paged product list for a shop category, with search, sorting and switching between
 * categories. onViewCreated reads the category and category data from the arguments into one
 * mutable ShopCategorySelection, which is shared with the adapter and the sort dialog. Each user
 * action edits that selection and calls loadShopProducts, which cancels the previous paging job
 * and starts a new Pager feeding the adapter. In parallel, viewModel.loadProducts fills
 * productsLiveData, whose changes redraw the adapter's first item and the categories bar. The
 * list's scroll state is saved before a reload or refresh and restored when the refresh finishes.
 */
package com.zalnerix.shop.ui.fragments

import adapters.ShopCategoriesAdapter
import adapters.ShopCategoriesListener
import adapters.ShopCategorySelection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import databinding.FragmentCategoriesShopBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.ShopProductOrder
import org.koin.androidx.viewmodel.ext.android.viewModel
import repository.ProductsPagingSource
import sorting.SortSelectionDialog
import utils.resolveString
import viewmodels.ShopCategoriesViewModel
import java.util.concurrent.atomic.AtomicBoolean

internal class CategoriesShopFragment : Fragment(), ShopCategoriesListener {
    private val isFirstLoad = AtomicBoolean(true)
    /**
     * Taken when the fragment is constructed, so onPause reports time since creation, not since
     * the last resume.
     */
    private val startTimeMillis = System.currentTimeMillis()

    private lateinit var navController: NavController

    /**
     * Held as a field so that the very same instance can be removed in onPause and added again in
     * onResume.
     */
    private val observer = Observer<Any?> { adapter?.notifyItemChanged(DEFAULT_INDEX) }


    private val viewModel: ShopCategoriesViewModel by viewModel()
    /**
     * The running paging collection; only one is kept, because loadShopProducts cancels the old
     * one before replacing it.
     */
    private var productsJob: Job? = null

    /**
     * Stays null when the CATEGORIES_DATA argument is missing; every adapter call is then skipped
     * through ?. and the list stays empty.
     */
    private var adapter: ShopCategoriesAdapter? = null

    private lateinit var binding: FragmentCategoriesShopBinding

    /**
     * Assigned in onViewCreated, so onQuery, the reload callbacks and the sort button depend on it
     * existing. onCategoryClick changes this instance in place, so the adapter and dialog holding
     * it see the same values.
     */
    private lateinit var categorySelected: ShopCategorySelection
    private var categoriesData: ShopCategoriesDto? = null

    // Scroll state of the list, saved before reloading the products
    private var layoutState: Parcelable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCategoriesShopBinding.inflate(layoutInflater)
        binding.setPage(viewModel.state.paging.page)
        return binding.root
    }

    override fun onQuery(query: String) {
        // Posting defers the change and the reload to a later main-thread turn, after the calling
        // callback has returned.
        Handler(Looper.getMainLooper()).post {
            categorySelected.searchSelected = query
            loadShopProducts()
        }
    }

    override fun onPause() {
        viewModel.productsLiveData.removeObserver(observer)
        // Integer division truncates: 95,999 ms elapsed logs 95 seconds.
        val timeInSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "TimeView_Marketplace_Screen",
            bundleOf("timeInSeconds" to timeInSeconds),
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Added again after onPause, so product changes redraw the list once more.
        viewModel.productsLiveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * Saves the scroll position first so the collector started in onViewCreated can restore it,
     * then reloads both the view model data and the paged products.
     */
    override fun onReloadRequested() {
        binding.progress.visibility = View.VISIBLE
        layoutState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        viewModel.loadProducts(categorySelected.category?.id)
        loadShopProducts()
    }

    /**
     * Same steps as onReloadRequested: keep the scroll state, then reload view model data and
     * pages.
     */
    override fun onRefreshRequested() {
        binding.progress.visibility = View.VISIBLE
        layoutState = binding.recyclerView.layoutManager?.onSaveInstanceState()
        viewModel.loadProducts(categorySelected.category?.id)
        loadShopProducts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // May be null; then the category id and the product id list in loadShopProducts are null
        // as well.
        val category = arguments?.getParcelable<ShopCategoryItemDto>(CATEGORY_SELECTED)
        categorySelected = ShopCategorySelection(
            category = category,
            modeAndText = Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, null)
        )
        categoriesData = arguments?.getParcelable<ShopCategoriesDto>(CATEGORIES_DATA)
        binding.progress.visibility = View.VISIBLE
        adapter = categoriesData?.let { categoriesData ->
            ShopCategoriesAdapter(
                listener = this,
                fragmentManager = childFragmentManager,
                categorySelected = categorySelected,
                categoriesData = categoriesData,
                currency = viewModel.state.currency,
                page = viewModel.state.paging.page,
                size = viewModel.state.paging.size,
            )
        }
        // Hides the spinner once refresh is no longer loading, whether it ended in NotLoading or
        // Error.
        adapter?.addLoadStateListener { loadStates ->
            if (loadStates.refresh !is LoadState.Loading) {
                binding.progress.visibility = View.GONE
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        // Returning true consumes the editor action, and the field's current text becomes the
        // search query.
        binding.searchField.setOnEditorActionListener { field, _, _ -> onQuery(field.text.toString()); true }
        binding.btnSort.setOnClickListener { SortSelectionDialog(categorySelected, this).show(childFragmentManager, null) }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        viewModel.productsLiveData.observe(viewLifecycleOwner, observer)
        // This second observer is not removed in onPause; it renders the categories bar, using an
        // empty list when the data or its categories are null.
        viewModel.productsLiveData.observe(viewLifecycleOwner) { binding.showCategories(it?.categories.orEmpty(), this) }

        viewModel.loadProducts(categorySelected.category?.id)

        viewLifecycleOwner.lifecycleScope.launch {
            // Restores the saved position on every refresh that reaches NotLoading; layoutState is
            // cleared when another category is picked, whose list starts at the top.
            adapter?.loadStateFlow?.collect { loadStates ->
                if (loadStates.refresh is LoadState.NotLoading) {
                    layoutState?.let { binding.recyclerView.layoutManager?.onRestoreInstanceState(it) }
                }
            }
        }
        // The first page load, run after the adapter and observers are in place.
        loadShopProducts()
    }

    private fun loadShopProducts() {
        productsJob?.cancel()
        productsJob = lifecycleScope.launch {
            val categoryId = categorySelected.category?.id
            // With no sort chosen, products come in ascending price order.
            val order = categorySelected.sortSelected ?: ShopProductOrder.PRICE_ASCENDING
            // Subcategory keys win over the category: subcategories {12, 15} give [12, 15]; none
            // selected with category id 7 gives [7]; neither gives null.
            val ids = categorySelected.subcategorySelected
                ?.map { entry -> entry.key }
                ?: categorySelected.category?.let { arrayListOf(it.id) }

            val repository = viewModel.repository
            // The search URL is the resolved base URL followed by the search endpoint, both read
            // through the repository's context.
            val basePath = with(repository) {
                context.run {
                    resolveString(R.string.url_base_tg_center) +
                        getString(R.string.endpoint_search_products)
                }
            }

            // A new Pager is built on every call, and cachedIn ties its cache to this collection,
            // so cancelling it drops the cache too.
            Pager(config = PagingConfig(pageSize = 24)) {
                ProductsPagingSource(basePath, repository, order, ids, categorySelected.searchSelected)
            }.flow.cachedIn(this).collect {
                // Each new PagingData replaces the adapter's current one.
                adapter?.submitData(it)
            }
        }
    }

    override fun onProductClick(product: Product) {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("Evnt_Btn_Product_Marketplace", null)

        val productId = product.id
        // When the current destination has no such action, for example after already leaving this
        // screen, the click only logs the analytics event.
        if (navController.currentDestination?.getAction(R.id.action_nav_to_shop_product_detail) != null) {
            navController.navigate(
                R.id.action_nav_to_shop_product_detail,
                Bundle().apply { putInt("idProduct", productId) }
            )
        }
    }

    override fun onCategoryClick(category: ShopCategoryItemDto) {
        binding.progress.visibility = View.VISIBLE
        isFirstLoad.set(true)
        layoutState = null
        // Clears sort, subcategories and search, so the new category starts unfiltered; the mode
        // text becomes "" where onViewCreated set null.
        categorySelected.apply {
            this.category = category
            this.sortSelected = null
            this.subcategorySelected = null
            this.searchSelected = null
            this.modeAndText = Pair(
                ModeShopAdapterTypeEnum.GETPRODUCTS,
                ""
            )
        }

        // The view model data for the new category loads alongside the new pages.
        viewModel.loadProducts(category.id)

        loadShopProducts()
    }

    /**
     * The two keys must match the bundle built in CategoriesShopActivity; DEFAULT_INDEX is the
     * adapter position redrawn when productsLiveData changes.
     */
    companion object {
        const val CATEGORY_SELECTED = "CATEGORY_SELECTED"
        const val CATEGORIES_DATA = "CATEGORIES_DATA"
        const val DEFAULT_INDEX = 0
    }

}
