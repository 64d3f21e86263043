package remote

/** Members API endpoints, created by Retrofit through api.ResetPasswordApiProvider. */
interface ResetPasswordApi
