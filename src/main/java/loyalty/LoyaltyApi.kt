package loyalty

/** Members API endpoints, created by Retrofit through api.LoyaltyApiProvider. */
interface LoyaltyApi
