package account

/** Members API endpoints, created by Retrofit through api.ChangePasswordApiFactory. */
interface ChangePasswordApi
