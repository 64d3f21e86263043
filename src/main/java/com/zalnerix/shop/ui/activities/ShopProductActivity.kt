/*
 * Opens the shop product screen for the product id in the activity's arguments. After the layout
 * is inflated, the nav host's controller is taken and, when the current destination offers the
 * product action, it navigates there with that id.
 */
package com.zalnerix.shop.ui.activities

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import args.ShopProductActivityArgs
import base.BaseActivity
import com.proyecto.maisqueauga.R
import com.zalnerix.shop.databinding.ActivityShopProductBinding

internal class ShopProductActivity : BaseActivity() {

    private val args: ShopProductActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityShopProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_navHost) as NavHostFragment
        val navController = navHostFragment.navController

        bindNavGraph(navController, args)
    }

    private fun bindNavGraph(
        navController: NavController,
        args: ShopProductActivityArgs
    ) {
        // If the start destination has no action_to_shop_product, nothing navigates and the
        // graph's start destination stays on screen. The id is passed under the "idProduct" key,
        // which NavShopFragment reads.
        if (navController.currentDestination?.getAction(R.id.action_to_shop_product) != null) {
            navController.navigate(
                R.id.action_to_shop_product,
                Bundle().apply { putInt("idProduct", args.idProduct) }
            )
        }
    }
}
