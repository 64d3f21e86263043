package progress

/** Members API endpoints, created by Retrofit through api.CurrentWeightApiProvider. */
interface CurrentWeightApi
