package remote

/** Members API endpoints, created by Retrofit through api.CentersApiProvider. */
interface CentersApi
