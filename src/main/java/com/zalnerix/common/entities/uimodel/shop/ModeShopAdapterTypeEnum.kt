package com.zalnerix.common.entities.uimodel.shop

/** What the shop's list shows. */
enum class ModeShopAdapterTypeEnum { GETPRODUCTS }
