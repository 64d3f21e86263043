package model

/** The order of the shop's products, as the search endpoint takes it. */
enum class ShopProductOrder { PRICE_ASCENDING }
