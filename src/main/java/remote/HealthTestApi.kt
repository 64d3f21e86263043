package remote

/** Members API endpoints, created by Retrofit through api.HealthTestApiProvider. */
interface HealthTestApi
