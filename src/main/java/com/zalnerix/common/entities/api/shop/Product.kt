package com.zalnerix.common.entities.api.shop

/** A product of the centre's shop. */
data class Product(val id: Int, val name: String, val price: Double = 0.0, val imageUrl: String? = null)

/** The products the shop recommends to the member. */
data class ProductsRecommended(val productsRecommended: List<Product>?)
