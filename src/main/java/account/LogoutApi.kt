package account

/** Members API endpoints, created by Retrofit through api.LogoutApiFactory. */
interface LogoutApi
