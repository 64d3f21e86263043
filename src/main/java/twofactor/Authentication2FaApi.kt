package twofactor

/** Members API endpoints, created by Retrofit through api.Authentication2FaApiProvider. */
interface Authentication2FaApi
