package repository

import android.content.Context
import shop.ShopApi

/** The shop's members API, with the context its addresses are read from. */
class ShopRepository(val context: Context, val api: ShopApi)
