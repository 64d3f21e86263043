package wallet

/** Members API endpoints, created by Retrofit through api.WalletApiProvider. */
interface WalletApi
