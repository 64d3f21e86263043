package shop

/** Members API endpoints, created by Retrofit through api.ShopApiFactory. */
interface ShopApi
