package account

/** Members API endpoints, created by Retrofit through api.LoginApiFactory. */
interface LoginApi
