package remote

/** Members API endpoints, created by Retrofit through api.RegisterTokenApiProvider. */
interface RegisterTokenApi
