package booking

/** Members API endpoints, created by Retrofit through api.BookActivityApiFactory. */
interface BookActivityApi
