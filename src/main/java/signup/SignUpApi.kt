package signup

/** Members API endpoints, created by Retrofit through api.SignUpApiProvider. */
interface SignUpApi
