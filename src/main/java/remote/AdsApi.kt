package remote

/** Members API endpoints, created by Retrofit through api.AdsApiProvider. */
interface AdsApi
