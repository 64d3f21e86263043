/*
 * Shows the shop categories screen. It reads the activity's navigation arguments, inflates the
 * layout and starts the nav host on the categories graph. The category data and the selected
 * category are handed to the graph's start destination under the keys that CategoriesShopFragment
 * reads back in onViewCreated.
 */
package com.zalnerix.shop.ui.activities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import args.CategoriesShopActivityArgs
import base.BaseActivity
import com.proyecto.maisqueauga.R
import com.zalnerix.shop.databinding.ActivityCategoriesShopBinding
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

internal class CategoriesShopActivity : BaseActivity() {

    private val args: CategoriesShopActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityCategoriesShopBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val navController = navHostFragment.navController
        // The bundle passed to setGraph becomes the start destination's arguments, so both keys
        // must match CategoriesShopFragment's companion constants.
        navController.setGraph(
            R.navigation.shop_categories_graph,
            bundleOf(
                CategoriesShopFragment.CATEGORIES_DATA to args.categoriesData,
                CategoriesShopFragment.CATEGORY_SELECTED to args.categorySelected
            )
        )
    }
}
