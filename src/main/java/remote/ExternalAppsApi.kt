package remote

/** Members API endpoints, created by Retrofit through api.ExternalAppsApiProvider. */
interface ExternalAppsApi
